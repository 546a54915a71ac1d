/*
 * One room sale: check-in date, room count, breakfast, price, amount paid and coupon amount.
 */
package com.melnoto.palmtourism.cz.data.mode

data class RoomSalesRecord(
    val breakfastName: String,
    val checkInDate: String,
    val paid: Double,
    val preferential: Int,//优惠券金额
    val price: Double,
    val roomCount: Int
)
