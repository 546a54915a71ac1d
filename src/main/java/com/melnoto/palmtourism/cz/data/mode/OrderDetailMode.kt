/*
 * Holds one order detail as Gson reads it from JSON. The outer class carries the order, hotel,
 * stay and payment fields. Nested classes carry the payment, room and room-status objects, and
 * room status holds its own breakfast type. Each @SerializedName key equals its property name, so
 * renaming a property alone breaks the JSON mapping. Gson fills these classes by reflection, not
 * through the constructor, so a key missing from the JSON can leave a non-null Kotlin property
 * holding null.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.google.gson.annotations.SerializedName

/**
 * remainingSeconds is the only var, so it alone can change after parsing; data class equals and
 * hashCode include it, so changing it makes the object unequal to an otherwise identical copy.
 */
data class OrderDetailMode(
    @SerializedName("address")
    val address: String,
    @SerializedName("arrivalTime")
    val arrivalTime: String,
    @SerializedName("bedTypeName")
    val bedTypeName: String,
    @SerializedName("breakfastName")
    val breakfastName: String,
    @SerializedName("checkInDate")
    val checkInDate: String,
    @SerializedName("checkInPersonName")
    val checkInPersonName: String,
    @SerializedName("checkOutDate")
    val checkOutDate: String,
    @SerializedName("contactPhone")
    val contactPhone: String,
    @SerializedName("createDate")
    val createDate: String,
    @SerializedName("days")
    val days: Int,
    @SerializedName("hotelContactName")
    val hotelContactName: String,
    @SerializedName("hotelName")
    val hotelName: String,
    @SerializedName("hotelObjectId")
    val hotelObjectId: String,
    @SerializedName("hotelPhone")
    val hotelPhone: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("merchantObjectId")
    val merchantObjectId: String,
    @SerializedName("merchantType")
    val merchantType: Int,
    @SerializedName("orderNo")
    val orderNo: String,
    @SerializedName("orderStatusCode")
    val orderStatusCode: Int,
    @SerializedName("paid")
    val paid: Double,
    @SerializedName("payInfo")
    val payInfo: PayInfo,
    @SerializedName("payNumber")
    val payNumber: String,
    @SerializedName("payable")
    val payable: Double,
    @SerializedName("preferential")
    val preferential: Int,
    @SerializedName("receipts")
    val receipts: Double,
    @SerializedName("remainingSeconds")
    var remainingSeconds: Int,
    @SerializedName("roomCount")
    val roomCount: Int,
    @SerializedName("roomInfo")
    val roomInfo: RoomInfo,
    @SerializedName("roomStatusInfo")
    val roomStatusInfo: RoomStatusInfo,
    @SerializedName("roomStatusName")
    val roomStatusName: String,
    @SerializedName("thumbnail")
    val thumbnail: String
) {
    // Read from the nested "payInfo" object; its payNumber is separate from the top-level
    // payNumber, and nothing here ties the two together.
    data class PayInfo(
        @SerializedName("payDate")
        val payDate: String,
        @SerializedName("payNumber")
        val payNumber: String,
        @SerializedName("targetSys")
        val targetSys: String
    )

    data class RoomInfo(
        @SerializedName("area")
        val area: Int,
        @SerializedName("bedSpecification")
        val bedSpecification: String,
        @SerializedName("maxPerson")
        val maxPerson: Int,
        @SerializedName("thumbnail")
        val thumbnail: String
    )

    data class RoomStatusInfo(
        @SerializedName("breakfastType")
        val breakfastType: BreakfastType,
        @SerializedName("cancelRule")
        val cancelRule: String,
        @SerializedName("name")
        val name: String
    ) {
        /**
         * Read two levels deep, from "breakfastType" inside "roomStatusInfo".
         */
        data class BreakfastType(
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("objectId")
            val objectId: String,
            @SerializedName("sort")
            val sort: Int
        )
    }
}
