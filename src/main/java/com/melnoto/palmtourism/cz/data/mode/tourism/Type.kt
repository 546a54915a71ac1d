/*
 * Immutable record of four strings, used as the type field of TourismRoute.
 */
package com.melnoto.palmtourism.cz.data.mode.tourism

data class Type(
    val objectType: String,
    val objectId: String,
    val field: String,
    val value: String
)
