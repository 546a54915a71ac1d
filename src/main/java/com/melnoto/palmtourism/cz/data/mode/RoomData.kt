/*
 * Serializable room summary whose roomStatusData list is nullable and reassignable, so readers
 * must handle null.
 */
package com.melnoto.palmtourism.cz.data.mode

import java.io.Serializable
import java.util.ArrayList

data class RoomData(
    val bottomPrice: Double,
    val name: String,
    val objectId: String,
    val roomObjectId: String,
    var roomStatusData: ArrayList<RoomStatusData>?,
    val thumbnail: String
): Serializable
