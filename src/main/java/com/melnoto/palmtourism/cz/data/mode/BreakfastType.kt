/*
 * Holds four immutable strings; data class equality compares all four fields.
 */
package com.melnoto.palmtourism.cz.data.mode

data class BreakfastType(val objectType: String,val objectId: String,val field: String,val value: String)
