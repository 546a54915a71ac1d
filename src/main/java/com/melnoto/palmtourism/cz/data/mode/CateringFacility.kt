/*
 * Immutable record of a string value, an icon_url string and an Int sort.
 */
package com.melnoto.palmtourism.cz.data.mode

data class CateringFacility(val value: String,val icon_url: String,val sort: Int)
