/*
 * Describes a bed type by creation date text, name, id and sort number.
 */
package com.melnoto.palmtourism.cz.data.mode

data class BedType(
    val createDate: String,
    val name: String,
    val objectId: String,
    val sort: Int
)
