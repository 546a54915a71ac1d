/*
 * Immutable record of one reply: its own id plus owner and comment ids, both users' ids, names and
 * icons, the text, and the creation date held as two strings.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ReplayComment(
    val objectId: String,
    //回复人
    val from_userObjectId: String,
    val ownerObjectId: String,
    val commentObjectId: String,
    val from_userName: String,
    val from_userHeadIcon: String,
    //被回复的人
    val to_userObjectId: String,
    val to_userName: String,
    val to_userHeadIcon: String,
    //回复内容
    val content: String,
    val createDate: String,
    val createDateStr: String
)
