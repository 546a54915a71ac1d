/*
 * Holds one item's fields as a Kotlin data class, so equals, hashCode, toString and copy are built
 * from every constructor field.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.melnoto.palmtourism.cz.data.mode.type.Type

/**
 * Only thumbnail, readCount, accessCount and commentCount are var, and thumbnail alone has a
 * default, so every other argument must be passed; changing a var also changes hashCode.
 */
data class NewItem(
        val objectId: String,
        val title: String,
        val fromObjectType: String,
        val fromObjectId: String,
        val name: String,
        val showReleaseTime: String,
        var thumbnail: String = "",
        val type: Type,
        val digest: String,
        val subTitle: String,
        val source: String,
        val areaCodePath: String,
        var readCount: Int,
        var accessCount: Int,
        val readCountText: String,
        var commentCount: Int,
        val content: String,
        val commentCountText: String,
        val className: String,
        val url: String,
        val createDateText: String,
        val detail: String,
        val address: String,
        val distanceText: String,
        val target: String
)
