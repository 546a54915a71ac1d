/*
 * Immutable record of one question with its flags, default answers, photos and read and answer
 * counts.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

import com.melnoto.palmtourism.cz.data.mode.ImgAdMode

data class MyQuestionMode(
    val answerCount: Int,
    val checkStatusName: String,
    val content: String,
    val createDateStr: String,
    val defaultAnswer: List<DefaultAnswer>,
    val flags: List<Flag>,
    val objectId: String,
    val photos: ArrayList<ImgAdMode>,
    val readCount: Int,
    val title: String,
    val userObjectId: String
)
