/*
 * Immutable holder of seven strings; the data class gives field-based equals, hashCode and copy.
 */
package com.melnoto.palmtourism.cz.data.mode

data class MoreTypeItemMode(
    val icon_url: String,
    val key: String,
    val link: String,
    val name: String,
    val objectId: String,
    val parentsObjectId: String,
    val CategoryObjectId: String
)
