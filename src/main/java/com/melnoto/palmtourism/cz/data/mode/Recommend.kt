/*
 * Immutable record of one item: an id, a name and a thumbnail string.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Recommend(
    val objectId: String,
    val name: String,
    val thumbnail: String
)
