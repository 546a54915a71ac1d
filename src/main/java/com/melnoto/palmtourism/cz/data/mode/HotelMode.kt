/*
 * Holds one page of hotel items along with paging flags and counts.
 */
package com.melnoto.palmtourism.cz.data.mode

import java.util.ArrayList

data class HotelMode(
    val page: Int,
    val size: Int,
    val outMax: Boolean,
    val paging: Boolean,
    val totalCount: Int,
    val pageCount: Int,
    val count: Int,
    val items: ArrayList<HotelDataItem>
)
