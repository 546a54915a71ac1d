/*
 * Immutable holder for one push type, with its identifiers, labels, a description and an integer
 * value.
 */
package com.melnoto.palmtourism.cz.data.mode

data class PlayerPushType(
    val objectId: String,
    val name: String,
    val code: String,
    val type: String,
    val value: Int,
    val Description: String,
)
