/*
 * Holds one room offer, pairing each breakfast, window and bed enum with its display text, plus
 * purchase fields.
 */
package com.melnoto.palmtourism.cz.data.mode

import java.io.Serializable

/**
 * Only thumbnail is mutable, so it can be set after construction; it and price default to empty
 * strings.
 */
data class Room(
    val name: String,
    var thumbnail: String  = "",
    val price: String = "",
    val breakfastType: BreakfastType,
    val windowType: WindowType,
    val bedType: BedType,
    val cancelRule: String,
    val breakfastTypeText: String,
    val windowTypeText: String,
    val bedTypeText: String,
    val isRoomBuy:Boolean,
    val buyUrl:String,
    val digest:String
): Serializable
