/*
 * Holds one page of VideoListItem entries with its page, size and count fields; items is a val,
 * but the ArrayList behind it can still change in place.
 */
package com.melnoto.palmtourism.cz.data.mode

data class VideoListMode(
    val page: Int,
    val size: Int,
    val outMax: Boolean,
    val paging: Boolean,
    val totalCount: Int,
    val pageCount: Int,
    val count: Int,
    val items: ArrayList<VideoListItem>
)
