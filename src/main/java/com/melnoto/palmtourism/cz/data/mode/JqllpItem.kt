/*
 * Immutable record of one item's level, person and count figures, state, colour, thumbnail and
 * Weather; generated equality compares every field, weather included.
 */
package com.melnoto.palmtourism.cz.data.mode

data class JqllpItem(
    val Level: String,
    val areaCodePath: String,
    val betterPersonNum: Int,
    val color: String,
    val count: Int,
    val countPre: Double,
    val maxPersonNum: Int,
    val name: String,
    val openName: String,
    val state: String,
    val thumbnail: String,
    val weather: Weather,
    val objectId:String
)
