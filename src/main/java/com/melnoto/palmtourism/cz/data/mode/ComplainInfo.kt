/*
 * Immutable holder for address, guide card ID, name, phone and a boolean sex flag, with data-class
 * equality over all five fields.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ComplainInfo(
    val address: String,
    val guideCardID: String,
    val name: String,
    val phone: String,
    val sex: Boolean
)
