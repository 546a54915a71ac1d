/*
 * Immutable record pairing a named item and thumbnail with the object it comes from.
 */
package com.melnoto.palmtourism.cz.data.mode

data class WeekendCountryTravel(
    val objectId: String,
    val fromObjectId: String,
    val fromObjectType: String,
    val name: String,
    val thumbnail: String
)
