/*
 * Holds one listed place's data as a plain class, so two instances with identical fields still
 * compare unequal, unlike the Type data class it lists.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.data.mode.Level

/**
 * No parameter has a default or accepts null, so callers must supply every field; only
 * topicTypeList cannot be reassigned.
 */
class Item(
    var objectId: String,
    var fromObjectId: String,
    var name: String,
    var thumbnail: String,
    var type: List<Type>,
    var level: Level,
    var longitude: Double,
    var address: String,
    var latitude: Double,
    var startingTicketPrice: String,
    var accessType: ArrayList<AccessType>,
    var videos: Any,
    var levelText: String,
    var areas: List<String>,
    var categorys: String,
    var subTitle: String,
    var digest: String,
    var commentCount: Int,
    var startingTicketPriceText: String,
    var distance: Float,
    var distanceText: String,
    var openingHours: String,
    val topicTypeList: ArrayList<String>
)
