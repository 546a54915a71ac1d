/*
 * Holds an in-season route's ids, source type, name and thumbnail as strings.
 */
package com.melnoto.palmtourism.cz.data.mode

data class InSeasonRoute(
    val objectId: String,
    val fromObjectId: String,
    val fromObjectType: String,
    val name: String,
    val thumbnail: String
)
