/*
 * Models a nested category tree: each node's categoryList holds child nodes of the same type, or
 * null.
 */
package com.melnoto.palmtourism.cz.data.mode

data class HotelCategoryMode(
    val objectId: String,
    val code: String,
    val level: Int,
    val name: String,
    val parentObjectId: String,
    val categoryList : List<HotelCategoryMode>?
)
