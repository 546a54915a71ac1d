/*
 * Carries one page of CommentItem values alongside paging fields such as page, size, totalCount
 * and pageCount.
 */
package com.melnoto.palmtourism.cz.data.mode

data class CommentList(
    val page: Int,
    val size: Int,
    val outMax: Boolean,
    val paging: Boolean,
    val totalCount: Int,
    val pageCount: Int,
    val count: Int,
    val items: ArrayList<CommentItem>
)
