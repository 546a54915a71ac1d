/*
 * Holds one listing record as an immutable data class, pairing numeric values such as price and
 * distance with their display text alongside location, rating counts, contact and media lists.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.melnoto.palmtourism.cz.data.mode.type.AccessType

/**
 * Generated equals and hashCode cover every constructor field, so two items match only when all
 * fields, lists included, are equal.
 */
data class GeneratedItem(
    val SpecialService:ArrayList<AccessType>,
    val accessCount:Any,
    val address:String,
    val areas:ArrayList<String>,
    val avgTicketPrice:Double,
    val avgTicketPriceText:String,
    val categoryCodePath:String,
    val categorys:String,
    val commentCount:Int,
    val digest:String,
    val distance:Double,
    val distanceText:String,
    val latitude:Double,
    val level:Level,
    val levelInt:Int,
    val longitude:Double,
    val name:String,
    val objectId:String,
    val openingHours:String,
    val sort:Int,
    val thumbnail:String,
    val phone:String,
    val videos:ArrayList<Video>
)
