/*
 * Immutable pair of key and value strings, compared by both fields.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ExtraData(
    val key: String,
    val value: String,
)
