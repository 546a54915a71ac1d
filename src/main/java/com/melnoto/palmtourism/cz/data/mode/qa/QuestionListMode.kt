/*
 * Immutable page result wrapping question entries with aggregate counts and the user's name and
 * avatar.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

import java.util.ArrayList

/**
 * The java.util.ArrayList type lets holders mutate the list although the property is val.
 */
data class QuestionListMode(val questionList: ArrayList<QuestionList>,
                            val totalParticipant: Int,
                            val totalQuestion: Int,
                            val userQuestion: Int,
                            val userAnswer: Int,
                            val userName: String,
                            val userheadIcon: String,
                            val totalCount: Int
)
