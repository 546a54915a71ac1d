/*
 * Holds one route category that a list can mark as selected.
 */
package com.melnoto.palmtourism.cz.data.mode.tourism

data class RouteType(
    val objectId: String,
    val sort: Int,
    val name: String,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and a copy starts unselected.
     */
    var isSelected = false
}
