/*
 * Carries an average score, per-template comments, and subject and template ids.
 */
package com.melnoto.palmtourism.data.mode

data class ServiceStartMode(
        val avgScore: Int,
        val comments: List<Comment>,
        val subjectObjectId: String,
        val templateObjectId: String)
