/*
 * Holds one hotel's detail record: location and coordinates, stay dates, facility lists, lowest
 * ticket price and display text, with value-based equality from the data class.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * Only pageUrl may be null; serviceFacilities is a mutable ArrayList, unlike the other lists.
 */
data class HotelDetaiInfolMode(
    val address: String,
    val areaCodePath: String,
    val areaName: String,
    val cateringFacilities: List<CateringFacility>,
    val checkInDate: String,
    val checkOutDate: String,
    val days: Int,
    val distance: Double,
    val distanceName: String,
    val entertainmentFacilities: List<EntertainmentFacility>,
    val latitude: Double,
    val longitude: Double,
    val merchantObjectId: String,
    val minTicketPrice: Int,
    val name: String,
    val digest: String,
    val objectId: String,
    val contactMobile: String,
    val serviceFacilities: ArrayList<SupportItem>,
    val thumbnail: String,
    val className: String,
    val type: Type,
    val pageUrl: String?,
    val areaCodePathText: String,
    val distanceText: String
)
