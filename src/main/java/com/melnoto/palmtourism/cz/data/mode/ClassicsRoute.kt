/*
 * Immutable record of eight string fields; data class equality compares every field.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ClassicsRoute(val objectId: String,val fromObjectId: String,val name: String,val thumbnail: String,val summary: String,val siteCode: String,val subTitle: String,val link: String)
