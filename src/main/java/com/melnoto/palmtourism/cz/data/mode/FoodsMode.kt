package com.melnoto.palmtourism.cz.data.mode

import java.util.ArrayList

// 为餐饮Mode
data class FoodsMode(
        val objectId: String,
        val thumbnail: String,
        val areaCodePath: String,
        val address: String,
        val page: Int,
        val size: Int,
        val outMax: Boolean,
        val paging: Boolean,
        val totalCount: Int,
        val pageCount: Int,
        val count: Int,
        val items: ArrayList<FoodItem>,
        val photos: ArrayList<ImgAdMode>,
        val name: String,
        val phone: String,
        val openingsHours: String,
        val longitude: Double,
        val latitude: Double,
        val distance: Double,
        val distanceText: String,
        val areaCodePathText: String,
        val RecommendList: ArrayList<Recommend>,
        val describe: String,
        val instanceText: String,
        val className: String,
        val nearRelaxationList: ArrayList<FoodItem>,// 附近的娱乐列表
        val nearGourmetList: ArrayList<FoodItem>,// 附近的美食列表
        val pageUrl: String?


)
