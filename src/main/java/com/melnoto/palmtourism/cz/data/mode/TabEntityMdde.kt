/*
 * Supplies a title plus selected and unselected icon values through the CustomTabEntity interface
 * of the flyco tab layout library.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntityMdde(
        title: String,
        var selectedIcon: Int,
        var unSelectedIcon: Int
) : CustomTabEntity {
    var title: String? = title

    /**
     * Throws NullPointerException if title has been set to null after construction.
     */
    override fun getTabTitle(): String = title!!

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
