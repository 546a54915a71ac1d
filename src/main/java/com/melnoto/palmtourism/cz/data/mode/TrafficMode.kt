/*
 * Immutable record of three person counts plus an integer state.
 */
package com.melnoto.palmtourism.cz.data.mode

data class TrafficMode(
    val betterPersonNum: Int,
    val maxPersonNum: Int,
    val personNum: Int,
    val state: Int
)
