/*
 * Holds one scenic spot's fields as immutable values, with price, sort and level all kept as
 * strings.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ScenicSpot(
    val objectId: String,
    val fromObjectId: String,
    val name: String,
    val thumbnail: String,
    val sort: String,
    val ticketPriceText: String,
    val avgTicketPrice: String,
    val level: String
)
