/*
 * Immutable question detail carrying its photos, its answers, and its creation date in two string
 * forms.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

import com.melnoto.palmtourism.cz.data.mode.ImgAdMode

data class QuestionDetailMode(
    val objectId: String,
    val title: String,
    val content: String,
    val photos: List<ImgAdMode>,
    val createDate: String,
    val createDateStr: String,
    val AnswerList: List<Answer>
)
