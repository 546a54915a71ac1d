/*
 * Holds one page of LeisureItem results with paging counters and flags.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * items is a mutable ArrayList, unlike the read-only lists elsewhere.
 */
data class LeisureMode(
    val page: Int,
    val size: Int,
    val outMax: Boolean,
    val paging: Boolean,
    val totalCount: Int,
    val pageCount: Int,
    val count: Int,
    val items: ArrayList<LeisureItem>
)
