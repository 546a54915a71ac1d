/*
 * Describes one video record: its link, name, cover and thumbnail images, camera id and play
 * count.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Videos(
    val fromObjectId: String,
    val link: String,
    val name: String,
    val thumbnail: String,
    val videosObjectId: String,
    val cameraId: Int,
    val playCount: Int,
    val cover: String
)
