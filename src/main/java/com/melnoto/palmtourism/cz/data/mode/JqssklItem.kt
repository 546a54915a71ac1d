/*
 * Immutable record of one entry's counts, name, push time and thumbnail.
 */
package com.melnoto.palmtourism.cz.data.mode

data class JqssklItem(
    val count: Int,
    val maxPersonNum: Int,
    val name: String,
    val pushtime: String,
    val thumbnail: String
)
