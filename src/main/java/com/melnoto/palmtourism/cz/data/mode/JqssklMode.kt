/*
 * Pairs a list of JqssklItem entries with one shared pushtime string.
 */
package com.melnoto.palmtourism.cz.data.mode

data class JqssklMode(
    val list: List<JqssklItem>,
    val pushtime: String
)
