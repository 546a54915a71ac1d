package com.melnoto.palmtourism.cz.data.mode.map

/**
 * 景区地图数据
 */
data class ScenicMapMode(val url: String, val thumbnail: String)
