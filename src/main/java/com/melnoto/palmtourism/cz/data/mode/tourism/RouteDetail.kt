/*
 * Immutable record of one tourism route's details, holding the price both as a number and as
 * display text, photos, descriptive text sections, itinerary lines and a nested travel agency
 * record.
 */
package com.melnoto.palmtourism.cz.data.mode.tourism

import com.melnoto.palmtourism.cz.data.mode.ImgAdMode

/**
 * The generated equals, hashCode and copy use every constructor field, including the photos list
 * and the nested agency model.
 */
data class RouteDetail(
        val objectId: String,
        val name: String,
        val thumbnail: String,
        val typeName: String,
        /**
         * 出发地
         */
        val startPlace: String,
        val price: Int,
        val priceText: String,
        val travelAgency: String,
        val photos: ArrayList<ImgAdMode>,
        //产品特色
        val productFeatures: String,
        /**
         * 路线页面地址
         */
        val url: String,
        /**
         * 费用说明
         */
        val costDetail: String,
        /**
         * 预定须知
         */
        val reserveDetail: String,
        /**
         * 行程安排
         */
        val routeSummary: List<String>,
        /**
         * 站点
         */
        val routing: String,
        val className: String,
        /**
         * 旅行社
         */
        val travelAgencyModel: TravelAgency

)
