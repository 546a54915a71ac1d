/*
 * Pairs an integer score with a template config object id string.
 */
package com.melnoto.palmtourism.data.mode

data class Comment(
        val score: Int,
        val templateConfigObjectId: String)
