/*
 * Holds seven non-null properties fixed at construction, with value equality generated by the data
 * class.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Level(
    val key: String,
    val valueInt: Int,
    val objectType: String,
    val field: String,
    val value: String,
    val objectId: String,
    val name: String)
