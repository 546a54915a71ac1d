/*
 * Summarizes one hotel room order, and Serializable lets the whole object be written out as a byte
 * stream.
 */
package com.melnoto.palmtourism.cz.data.mode

import java.io.Serializable

data class OrderMode(
    val bedTypeName: String,
    val breakfastName: String,
    val checkInDate: String,
    val checkOutDate: String,
    val days: Int,
    val hotelName: String,
    val objectId: String,
    val orderNo: String,
    val payable: Double,
    val roomCount: Int,
    val roomStatusName: String
):Serializable
