/*
 * Pairs two separate non-null lists of Videos in one immutable value with generated equality.
 */
package com.melnoto.palmtourism.cz.data.mode

data class LiveModel(
    val liveList: List<Videos>,
    val videosList: List<Videos>
)
