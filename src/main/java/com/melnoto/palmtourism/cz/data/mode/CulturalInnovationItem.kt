/*
 * Immutable record of one item: address, a list of area strings, distance, latitude and longitude,
 * a nested MuseumInfo, name, objectId, phone, thumbnail and an integer type field, compared field
 * by field by data-class equality.
 */
package com.melnoto.palmtourism.cz.data.mode

data class CulturalInnovationItem(
    val address: String,
    val areas: List<String>,
    val distance: Double,
    val latitude: Double,
    val longitude: Double,
    val museumInfo: MuseumInfo,
    val name: String,
    val objectId: String,
    val phone: String,
    val thumbnail: String,
    val type: Int
)
