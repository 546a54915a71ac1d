/*
 * Holds banner strings plus a mutable ArrayList of SubSpecialTopic, so copies made with copy()
 * share that list.
 */
package com.melnoto.palmtourism.cz.data.mode

data class MoreTypeBanner(
    val category: String,
    val icon: String,
    val link: String,
    val name: String,
    val objectId: String,
    val subSpecialTopic: ArrayList<SubSpecialTopic>
)
