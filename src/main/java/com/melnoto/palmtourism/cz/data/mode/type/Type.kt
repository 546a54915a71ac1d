/*
 * Immutable data class, so equality and hashing compare all four fields.
 */
package com.melnoto.palmtourism.cz.data.mode.type

data class Type(
    val createDate: String,
    val name: String,
    val objectId: String,
    val sort: Double
)
