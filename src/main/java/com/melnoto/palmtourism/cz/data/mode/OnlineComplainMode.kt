/*
 * Record of one complaint, with a nullable replyContent that may be absent.
 */
package com.melnoto.palmtourism.cz.data.mode

data class OnlineComplainMode(
    val objectId: String,
    val state: Int,
    val createDate: String,
    val title: String,
    val content: String,
    val replyContent: String?,
)
