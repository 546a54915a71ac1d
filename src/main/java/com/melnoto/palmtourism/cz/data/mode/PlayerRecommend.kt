/*
 * Immutable record of one recommended item, pairing its own id and type with the id and type of
 * the object it comes from.
 */
package com.melnoto.palmtourism.cz.data.mode

data class PlayerRecommend(
    val objectId: String,
    val fromObjectId: String,
    val name: String,
    val thumbnail: String,
    val type: String,
    val fromObjectType: String,
    val url: String,
    val subTitle: String
)
