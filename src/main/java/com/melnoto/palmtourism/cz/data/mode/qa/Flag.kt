/*
 * Immutable value holding a flag's name, its untyped object id and use count.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

data class Flag(
    val name: String,
    val objectId: Any,
    val useCount: Int
)
