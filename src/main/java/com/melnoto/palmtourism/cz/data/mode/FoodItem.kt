/*
 * Holds one food record's identifiers, coordinates, prices, counts, distance and area list as
 * immutable values; price and distance come both as raw values and as ready-made display text.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * As a data class, equals, hashCode, toString and copy are generated over all eighteen constructor
 * properties.
 */
data class FoodItem(
    val objectId: String,
    val fromObjectId: String,
    val name: String,
    val thumbnail: String,
    val longitude: Double,
    val latitude: Double,
    val avgTicketPrice: String,
    val categoryCodePath: String,
    val areaCodePath: String,
    val commentCount: Int,
    val avgTicketPriceText: String,
    val distance: Double,
    val distanceText: String,
    val areas: List<String>,
    val subTitle: String,
    val type: Any,
    val categorys: String,
    val minTicketPriceText: String
)
