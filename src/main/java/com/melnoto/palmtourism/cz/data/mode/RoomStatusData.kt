/*
 * Room name, id and cancellation rule, marked Serializable for Java object serialization.
 */
package com.melnoto.palmtourism.cz.data.mode

import java.io.Serializable

data class RoomStatusData(
    val cancelRule: String,
    val name: String, //名称
    val objectId: String
):Serializable
