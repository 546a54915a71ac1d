/*
 * Holds the full detail record for one place as an immutable data class, bundling location, ticket
 * price, opening hours, photos, videos, food, service lists and score entries into one object.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * Several values come in raw and text pairs, such as avgTicketPrice with avgTicketPriceText.
 * Digest and level are typed Any, and pageUrl is the only property that may be null. Generated
 * equals and copy cover every constructor property, including the ArrayList contents.
 */
data class GeneratedDetailMode(
    val address: String,
    val areaCodePath: String,
    val areaCodePathText: String,
    val avgTicketPrice: Double,
    val avgTicketPriceText: String,
    val categoryCodePath: String,
    val categorys: String,
    val digest: Any,
    val distance: Double,
    val distanceText: String,
    val latitude: Double,
    val level: Any,
    val levelInt: Int,
    val longitude: Double,
    val name: String,
    val objectId: String,
    val openingHourText: String,
    val openingHours: String,
    val phone: String,
    val photos: ArrayList<ImgAdMode>,
    val specialService: ArrayList<SupportItem>,
    val summary: String,
    val summaryText: String,
    val thumbnail: String,
    val totalScoreDetailInfo: ArrayList<Level>,
    val videos: ArrayList<Video>,
    val recommendFood: ArrayList<ImgAdMode>,
    val specialServiceList: GeneratedMode,
    val className: String,
    val pageUrl: String?
)
