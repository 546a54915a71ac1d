/*
 * Read-only entry with a display value, icon URL and Int sort field.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ServiceFacility(
    val value: String,
    val icon_url: String,
    val sort: Int
)
