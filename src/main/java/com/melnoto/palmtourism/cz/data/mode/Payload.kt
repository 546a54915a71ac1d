/*
 * Bundles an ExtraData list, goto target string, isGotoUrl flag and source object id.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Payload(
    val extraData: List<ExtraData>,
    val gotoTarget: String,
    val isGotoUrl: Boolean,
    val fromObjectId: String
)
