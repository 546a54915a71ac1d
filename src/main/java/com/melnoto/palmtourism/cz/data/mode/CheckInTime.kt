/*
 * Two immutable strings that implement java.io.Serializable, so instances can be written to object
 * streams.
 */
package com.melnoto.palmtourism.cz.data.mode

import java.io.Serializable

data class CheckInTime(val checkInTime: String,val checkInTimeName: String):Serializable
