/*
 * Immutable flag record like Flag, except its object id is typed String.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

data class FlagMode(
    val objectId: String,
    val name: String,
    val useCount: Int
)
