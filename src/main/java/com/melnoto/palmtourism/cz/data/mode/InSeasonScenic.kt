/*
 * Holds an in-season scenic spot's ids, source type, name and thumbnail as strings.
 */
package com.melnoto.palmtourism.cz.data.mode

data class InSeasonScenic(
    val objectId: String,
    val fromObjectId: String,
    val fromObjectType: String,
    val name: String,
    val thumbnail: String
)
