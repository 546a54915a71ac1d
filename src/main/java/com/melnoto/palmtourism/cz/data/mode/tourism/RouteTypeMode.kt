/*
 * Response envelope wrapping a status code, an untyped message and the list of route categories.
 */
package com.melnoto.palmtourism.cz.data.mode.tourism

data class RouteTypeMode(
    val code: Int,
    val message: Any,
    val data: List<RouteType>,
)
