/*
 * Holds a count, a maximum person number, a name and a push-time string.
 */
package com.melnoto.palmtourism.cz.data.mode

data class X (val count:Int,val maxPersonNum:Int,val name:String,val pushtime:String)
