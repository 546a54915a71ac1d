/*
 * Pairs a top-level commentCount with the paged CommentList it wraps.
 */
package com.melnoto.palmtourism.cz.data.mode

data class CommentMode(
    val commentCount: Int,
    val commentList: CommentList,
)
