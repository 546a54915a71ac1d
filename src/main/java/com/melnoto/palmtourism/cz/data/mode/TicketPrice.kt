/*
 * Immutable ticket record pairing descriptive text with a discount flag and two Double prices.
 */
package com.melnoto.palmtourism.cz.data.mode

data class TicketPrice(
    val ticketName: String,
    val ticketDesc: String,
    val ticketDigest: String,
    val isDiscount: Boolean,
    val beforeDiscountPrice: Double,
    val afterDiscountPrice: Double
)
