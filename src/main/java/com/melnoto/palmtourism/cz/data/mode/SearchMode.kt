/*
 * Immutable holder for one search result, with its ExtData entries and icon.
 */
package com.melnoto.palmtourism.cz.data.mode

data class SearchMode(
    val objectId: String,
    val objectType: String,
    val target: String,
    val name: String,
    val extData: List<ExtData>,
    val icon:String
)
