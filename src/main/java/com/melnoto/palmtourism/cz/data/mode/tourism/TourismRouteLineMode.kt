/*
 * One page of tourism routes, with paging counters alongside the routes in items.
 */
package com.melnoto.palmtourism.cz.data.mode.tourism

data class TourismRouteLineMode(
    val page: Int,
    val size: Int,
    val outMax: Boolean,
    val paging: Boolean,
    val totalCount: Int,
    val pageCount: Int,
    val count: Int,
    val items: List<TourismRoute>
)
