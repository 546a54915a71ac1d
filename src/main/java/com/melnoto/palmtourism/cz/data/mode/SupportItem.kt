/*
 * Immutable record pairing a value and name with an icon URL and objectId.
 */
package com.melnoto.palmtourism.cz.data.mode

data class SupportItem(
        val value: String,
        val name: String,
        val icon_url: String,
        val objectId: String
)
