/*
 * One push message; only type and isRead are var, so they can be changed on an existing instance,
 * such as setting isRead to true.
 */
package com.melnoto.palmtourism.cz.data.mode

data class PushLisData(
    val content: String,
    var type: Int,
    var isRead: Boolean,
    val objectId: String,
    val pushDate: String,
    val link: String,
    val thumbnail: String,
    val title: String,
    val subTitle: String,
    val pushDateText: String,
)
