/*
 * Holds three non-null strings and an Int timeLength, fixed at construction with generated
 * equality.
 */
package com.melnoto.palmtourism.cz.data.mode

data class MessageAudio(
    val extension: String,
    val fullUrl: String,
    val name: String,
    val timeLength: Int)
