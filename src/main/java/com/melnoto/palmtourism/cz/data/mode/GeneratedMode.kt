/*
 * Immutable holder for a list of GeneratedItem values plus page, size and count fields.
 */
package com.melnoto.palmtourism.cz.data.mode

data class GeneratedMode(
    val count: Int,
    val items: List<GeneratedItem>,
    val outMax: Boolean,
    val page: Int,
    val pageCount: Int,
    val paging: Boolean,
    val size: Int,
    val totalCount: Int
)
