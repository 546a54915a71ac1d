/*
 * Immutable record of one tourism route in a list, holding display text, an integer price and
 * colour strings.
 */
package com.melnoto.palmtourism.cz.data.mode.tourism

data class TourismRoute(
    val objectId: String,
    val name: String,
    val type: Type,
    val thumbnail: String,
    val startPlace:String,
    val price: Int,
    val typeName: String,
    val priceText: String,
    val travelAgency: String,
    val colorList:ArrayList<String>
)
