/*
 * Nationality entry that a picker can list.
 */
package com.melnoto.palmtourism.cz.data.mode.complaint

import com.contrarywind.interfaces.IPickerViewData

data class Nationality(val id: Int, val key: String, val name: String) : IPickerViewData {
    /**
     * Only the name is displayed; id and key ride along unshown.
     */
    override fun getPickerViewText(): String {
        return name
    }
}
