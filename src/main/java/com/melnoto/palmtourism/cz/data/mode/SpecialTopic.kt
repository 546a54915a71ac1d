package com.melnoto.palmtourism.cz.data.mode

/**
 *
 * desc   : ​ 专题
 */
data class SpecialTopic(
        val objectId: String,//专题id
        val name: String,//专题名称
        val icon: String,
        val link: String,
        val subSpecialTopic: List<SpecialTopic>//集合
)
