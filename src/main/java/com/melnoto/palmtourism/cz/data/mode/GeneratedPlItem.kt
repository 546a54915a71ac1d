/*
 * Immutable value pairing a name and objectId with an integer grade; equality compares all three.
 */
package com.melnoto.palmtourism.cz.data.mode

data class GeneratedPlItem(
    val grade: Int,
    val name: String,
    val objectId: String
)
