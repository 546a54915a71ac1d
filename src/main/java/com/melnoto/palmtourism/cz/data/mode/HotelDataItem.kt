/*
 * Holds one hotel entry as an immutable value (identifiers, display text, coordinates, prices,
 * star and comment counts, distance fields), with equality, hashing and copy generated from all
 * these properties.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.melnoto.palmtourism.cz.data.mode.type.Type

/**
 * Only types and minTicketPrice are declared nullable, so readers must handle null there;
 * minTicketPriceText, the other strings and areas are declared non-null.
 */
data class HotelDataItem(
    val objectId: String,
    val fromObjectId: String,
    val name: String,
    val thumbnail: String,
    val types: List<Type>?,
    val level: Level,
    val starCount: Int,
    val longitude: Double,
    val latitude: Double,
    val minTicketPrice: String?,
    val minTicketPriceText: String,
    val avgTicketPrice: Int,
    val areas: List<String>,
    val commentCount: Int,
    val distance: Double,
    val distanceName: String,
    val address: String,
    val distanceText: String,
    val categoryCodePath: String,
    val areaCodePath: String,
    val subTitle: String,
    val categorys: String,
    val provider: String
)
