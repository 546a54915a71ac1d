/*
 * Pairs a Float and an Int, each with a matching text field.
 */
package com.melnoto.palmtourism.cz.data.mode

data class CarTrafficMode(val voidPre: Float, val voidPreText: String,val rest: Int,val restText: String)
