/*
 * Complaint target that a picker can list by name.
 */
package com.melnoto.palmtourism.cz.data.mode.complaint

import com.contrarywind.interfaces.IPickerViewData

data class ComplaintObjectMode(var objectId: String, var name: String) : IPickerViewData {
    /**
     * The picker shows the name only; objectId is carried along but never displayed.
     */
    override fun getPickerViewText(): String {
        return name
    }
}
