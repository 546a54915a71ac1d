/*
 * Immutable record for a topic entry whose nested subSpecialTopic list holds untyped elements.
 */
package com.melnoto.palmtourism.cz.data.mode

data class SubSpecialTopic(
        val category: String,
        val icon: String,
        val link: String,
        val name: String,
        val objectId: String,
        val subSpecialTopic: List<Any>
)
