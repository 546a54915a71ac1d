/*
 * Carries the same paging fields as VideoListMode, but its items list holds Video entries.
 */
package com.melnoto.palmtourism.cz.data.mode

data class VideosList(
    val page: Int,
    val size: Int,
    val outMax: Boolean,
    val paging: Boolean,
    val totalCount: Int,
    val pageCount: Int,
    val count: Int,
    val items: ArrayList<Video>
)
