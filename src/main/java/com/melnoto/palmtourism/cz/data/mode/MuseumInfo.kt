package com.melnoto.palmtourism.cz.data.mode

/**
 * @param baseInfo 基础信息
 * @param mainInfo 主体讲解
 * @param natureInfo 自然介绍
 */
data class MuseumInfo(val baseInfo: String, val mainInfo: String, val natureInfo: String)
