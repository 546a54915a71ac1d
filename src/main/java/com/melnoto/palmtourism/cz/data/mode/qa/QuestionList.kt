/*
 * Immutable record for one question entry that pairs the numeric checkStatus and raw createDate
 * with ready-made display strings, and nests image, flag and default Answer objects.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

import com.melnoto.palmtourism.cz.data.mode.ImgAdMode

/**
 * Every property is a non-null val, so the generated equals, hashCode and copy cover all fifteen.
 */
data class QuestionList(val objectId: String,
                        val userObjectId: String,
                        val title: String,
                        val userName: String,
                        val headIcon: String,
                        val content: String,
                        val photos: List<ImgAdMode>,
                        val readCount: Int,
                        val answerCount: Int,
                        val checkStatus: Int,
                        val createDate: String,
                        val flags: List<FlagMode>,
                        val checkStatusName: String,
                        val createDateStr: String,
                        val defaultAnswer: Answer
)
