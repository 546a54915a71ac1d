/*
 * Immutable record for one listed place, holding coordinates, category and area paths, pricing and
 * distance.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * avgTicketPrice and type are typed Any, so readers must check their runtime type; price and
 * distance also arrive as display text.
 */
data class LeisureItem(
    val objectId: String,
    val fromObjectId: String,
    val name: String,
    val thumbnail: String,
    val longitude: Double,
    val latitude: Double,
    val categoryCodePath: String,
    val areaCodePath: String,
    val commentCount: Int,
    val avgTicketPrice: Any,
    val avgTicketPriceText: String,
    val distance: Double,
    val distanceText: String,
    val areas: List<String>,
    val subTitle: String,
    val type: Any,
    val categorys: String
)
