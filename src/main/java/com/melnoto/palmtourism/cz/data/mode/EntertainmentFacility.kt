/*
 * Immutable holder for a value string, an icon_url string and an integer sort field, with
 * data-class equality over all three.
 */
package com.melnoto.palmtourism.cz.data.mode

data class EntertainmentFacility(
    val value: String,
    val icon_url: String,
    val sort: Int
)
