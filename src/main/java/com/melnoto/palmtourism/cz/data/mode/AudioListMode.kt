/*
 * Describes one listed entry with its level, areas, distance text and audio content.
 */
package com.melnoto.palmtourism.cz.data.mode

data class AudioListMode(
    var objectId: String = "",
    val name: String,
    val levelText: String,
    val level: Level,
    val areas: List<String>,
    val subAreas: String,
    val distanceText: String,
    val audioTourist: AudioTourist
)
