/*
 * Immutable release record with a version number, url, publish dates, an integer source and a
 * forced-update flag.
 */
package com.melnoto.palmtourism.cz.data.mode

data class UpdateMode(
    val imprint: String,
    val name: String,
    val objectId: String,
    val publishDate: String,
    val publishDateText: String,
    val source: Int,
    val url: String,
    val version: Int,
    val isForcedUpdate:Boolean
)
