/*
 * Pairs a cover with a mutable list of audio tracks.
 */
package com.melnoto.palmtourism.cz.data.mode

data class AudioTourist(
    val cover: Cover,
    val audio: ArrayList<Audio>
)
