/*
 * Describes one audio track by id, URLs, name, access count and duration.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Audio(
    val audioObjectId: String,
    val thumbUrl: String,
    val voiceUrl: String,
    val name: String,
    val accessCount: Int,
    val accessCountText: String,
    val duration: Int
)
