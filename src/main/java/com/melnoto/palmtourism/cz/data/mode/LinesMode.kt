/*
 * Holds a list of Item together with page, size and count numbers, all non-null and fixed at
 * construction.
 */
package com.melnoto.palmtourism.cz.data.mode

data class LinesMode(
    val count: Int,
    val items: List<Item>,
    val outMax: Boolean,
    val page: Int,
    val pageCount: Int,
    val paging: Boolean,
    val size: Int,
    val totalCount: Int)
