package com.melnoto.palmtourism.cz.data.mode.index

/**
 * 首页新玩法/旅游指南/文化服务 item. linkType 20: target is a url.
 */
data class IndexNewPlayModel(
    val description: String = "",
    val fromDigest: String = "",
    val thumbnail: String = "",
    val target: String = "",
    val fromObjectId: String = "",
    val linkType: Int = 0
)
