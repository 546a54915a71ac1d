/*
 * Immutable key and value pair of strings, with data-class equality and copy covering both fields.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ExtData(
    val key: String,
    val value: String
)
