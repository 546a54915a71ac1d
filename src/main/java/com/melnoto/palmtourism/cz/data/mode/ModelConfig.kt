package com.melnoto.palmtourism.cz.data.mode

//模型数据设定
data class ModelConfig(
    val iconUrl: String,
    val objectId: String,
    val score: Int,
    val showName: String)
