/*
 * One record holding its MessageAudio and audioUrl, create and reply dates as both raw and text
 * fields, an isReply flag, and reply details; replyContent is typed Any.
 */
package com.melnoto.palmtourism.cz.data.mode

data class HistoryRecord(
    val audio: MessageAudio,
    val audioUrl: String,
    val createDate: String,
    val createDateText: String,
    val isReply: Boolean,
    val objectId: String,
    val replyContent: Any,
    val replyDate: String,
    val replyDateText: String,
    val replyTip: String
)
