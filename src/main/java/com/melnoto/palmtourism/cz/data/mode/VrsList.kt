/*
 * Has the same fields and item type, an ArrayList of Video, as VideosList, under a separate class
 * name.
 */
package com.melnoto.palmtourism.cz.data.mode

data class VrsList (
    val page: Int,
    val size: Int,
    val outMax: Boolean,
    val paging: Boolean,
    val totalCount: Int,
    val pageCount: Int,
    val count: Int,
    val items: ArrayList<Video>
)
