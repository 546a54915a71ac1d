/*
 * Immutable photo entry holding a name, an integer sort value and a URL.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Photo(
    val name: String,
    val sort: Int,
    val url: String
)
