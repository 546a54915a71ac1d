/*
 * Immutable record of one listing, with numeric and preformatted text fields kept side by side.
 */
package com.melnoto.palmtourism.cz.data.mode

data class RelaxaionMode(
    val objectId: String,
    val name: String,
    val thumbnail: String,
    val distance: Double,
    val distanceText: String,
    val minTicketPriceText: String,
    val avgTicketPrice: Double,
    val subTitle: String,
    val categorys: String,
    val commentCount: Int
)
