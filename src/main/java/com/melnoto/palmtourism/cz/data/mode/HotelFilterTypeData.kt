/*
 * Pairs an objectId with a display name, compared by value.
 */
package com.melnoto.palmtourism.cz.data.mode

data class HotelFilterTypeData(
    val objectId: String,
    val name: String
)
