/*
 * Holds one comment record: author fields, photo and reply lists, counters, and nested OwnerM and
 * ReplyM values, all required because no property is nullable or has a default.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * Only objectId, readCount, agreeCount and isAgreeCount are var, and changing them in place also
 * changes this item's equals and hashCode results.
 */
data class CommentItem(
    var objectId: String,
    val userObjectId: String,
    val userName: String,
    val headIcon: String,
    val content: String,
    val name: String,
    val checkStatus: Int,
    val photos: ArrayList<ImgAdMode>,
    var readCount: Int,
    var agreeCount: Int,
    val createDate: String,
    var isAgreeCount: Boolean,
    val commentCount: Int,
    val createDateStr: String,
    val replyList: ArrayList<ReplayComment>,
    val ownerObjectId: String,
    val className: String,
    val to_userObjectId: String,
    val to_userName: String,
    val ownerM: OwnerM,
    val replyM: ReplyM
)
