/*
 * Record of one hotel order: stay dates as strings, room count, a Double payable amount, a nested
 * HotelObject and two integer status fields.
 */
package com.melnoto.palmtourism.cz.data.mode

data class OrderItem(
    val address: String,
    val checkInDate: String,
    val checkOutDate: String,
    val days: Int,
    val hotelName: String,
    val hotelObject: HotelObject,
    val objectId: String,
    val orderDate: String,
    val orderNo: String,
    val orderStatus: Int,
    val orderStatusCode: Int,
    val payable: Double,
    val roomCount: Int
)
