/*
 * Serializable consultation record; replyContent and replyTime are nullable, alongside the isReply
 * flag.
 */
package com.melnoto.palmtourism.cz.data.mode

import java.io.Serializable

data class OnlineInfoMode(
    val objectId: String,
    val consultationContent: String,
    val isReply: Boolean,
    val replyContent: String?,
    val createDate: String,
    val replyTime: String?,
):Serializable
