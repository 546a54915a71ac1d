/*
 * Immutable named price band whose two bounds are strings, so any numeric comparison must parse
 * them first.
 */
package com.melnoto.palmtourism.cz.data.mode

data class PriceSpace(
    val maxPrice: String,
    val minPrice: String,
    val name: String,
    val objectId: String,
)
