/*
 * Immutable record of four strings; equality and hashing compare all four.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Item(
    val fromObjectId: String,
    val name: String,
    val objectId: String,
    val thumbnail: String
)
