/*
 * Holds one scenic tour entry as immutable values: latitude and longitude are doubles, while the
 * guide count, distance and level are plain text.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ScenicTourData(
    val guideCountText: String,
    val areaCodePathText: String,
    val categorys: String,
    val digest: String,
    val distanceText: String,
    val latitude: Double,
    val levelText: String,
    val link: String,
    val longitude: Double,
    val name: String,
    val objectId: String,
    val summaryText: String,
    val thumbnail: String
)
