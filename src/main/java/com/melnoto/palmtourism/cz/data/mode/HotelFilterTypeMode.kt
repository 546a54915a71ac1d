/*
 * Holds a response with a status code, an untyped message and filter-type entries.
 */
package com.melnoto.palmtourism.cz.data.mode

import java.util.ArrayList

data class HotelFilterTypeMode(
    val code: Int,
    val message: Any,
    val data: ArrayList<HotelFilterTypeData>
)
