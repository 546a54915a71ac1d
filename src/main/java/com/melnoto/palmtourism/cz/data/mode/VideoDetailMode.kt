/*
 * Holds one video's details as plain values: ids, names, links, image URLs, counts, and a list of
 * Video entries.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * commentCount and playCount are var, so they can change after creation, while playCountText and
 * commentCountText are separate fields that do not update with them.
 */
data class VideoDetailMode(
    val objectId: String,
    val videosObjectId: String,
    val videosName: String,
    val name: String,
    val link: String,
    val thumbnail: String,
    val accessCount: Int,
    var commentCount : Int,
    var playCount : Int,
    val playCountText : String,
    val videosList : List<Video>,
    val className : String,
    val commentCountText : String,
    val coverUrl : String,
    val cdnUrl : String
)
