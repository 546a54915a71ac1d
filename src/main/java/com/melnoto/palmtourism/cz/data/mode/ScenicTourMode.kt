/*
 * Wraps one page of ScenicTourData items together with the paging counters that describe that
 * page.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ScenicTourMode(
    val count: Int,
    val items: List<ScenicTourData>,
    val outMax: Boolean,
    val page: Int,
    val pageCount: Int,
    val paging: Boolean,
    val size: Int,
    val totalCount: Int
)
