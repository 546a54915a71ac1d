/*
 * Immutable travel agency record with contact details, Double coordinates, and distance held as
 * two strings.
 */
package com.melnoto.palmtourism.cz.data.mode.tourism

data class TravelAgency(
    val address: String,
    val distance: String,
    val distanceText:String,
    val enterprisePhone: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val objectId: String
)
