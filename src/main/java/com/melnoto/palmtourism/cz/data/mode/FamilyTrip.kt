/*
 * Trip summary pointing at a source resource; its mutable browse and comment counts also affect
 * equality.
 */
package com.melnoto.palmtourism.cz.data.mode

data class FamilyTrip(
    val objectId: String,
    val fromObjectId: String,
    val fromObjectType: String, // 资源类型
    val name: String,
    val thumbnail: String,
    var browseCount: Int,
    var commentCount: Int
)
