/*
 * Holds one list entry as plain values: name, Level, coordinates, address, distance, and lists of
 * videos, cameras, areas and categorys.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * The fields are val but the collections are ArrayList, so list contents stay mutable, and a
 * data-class copy shares the same list objects.
 */
data class VideoListItem(
    val objectId: String,
    val name: String,
    val level: Level,
    val longitude: Double,
    val latitude: Double,
    val videos: ArrayList<Video>,
    val vr: Vr,
    val cameras: ArrayList<Video>,
    val categoryCodePath: String,
    val levelText: String,
    val areas: ArrayList<String>,
    val address: String,
    val distance: Double,
    val distanceText: String,
    val categorys: ArrayList<String>
)
