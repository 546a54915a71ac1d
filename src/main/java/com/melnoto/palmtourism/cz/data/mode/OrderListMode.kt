/*
 * Holds one page of order items together with the counters that describe the paging.
 */
package com.melnoto.palmtourism.cz.data.mode

data class OrderListMode(
    val count: Int,
    val items: ArrayList<OrderItem>,
    val outMax: Boolean,
    val page: Int,
    val pageCount: Int,
    val paging: Boolean,
    val size: Int,
    val totalCount: Int
)
