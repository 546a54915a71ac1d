/*
 * Pairs an order's days, amounts and room count with its list of room sales records.
 */
package com.melnoto.palmtourism.cz.data.mode

data class OrderXfMode(
    val days: Int,
    val payable: Double,
    val preferential: Int,
    val roomCount: Int,
    val roomSalesRecord: ArrayList<RoomSalesRecord>
)
