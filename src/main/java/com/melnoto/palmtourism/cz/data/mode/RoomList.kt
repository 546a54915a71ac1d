/*
 * Groups Room entries under a name with a sort key; unlike Room, not Serializable.
 */
package com.melnoto.palmtourism.cz.data.mode

import java.util.ArrayList

data class RoomList(
    val name: String,
    val objectId: String,
    val sort: Int,
    val rooms: ArrayList<Room>
)
