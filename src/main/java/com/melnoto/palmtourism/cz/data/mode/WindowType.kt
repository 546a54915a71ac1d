/*
 * Immutable record of one field value tied to an object by its type and id.
 */
package com.melnoto.palmtourism.cz.data.mode

data class WindowType(
    val objectType: String,
    val objectId: String,
    val field: String,
    val value: String
)
