/*
 * Holds a named, coded entry with its objectId and an integer sort value.
 */
package com.melnoto.palmtourism.cz.data.mode.type

data class AttractionsTypeMode(
    var objectId: String,
    var sort: Int,
    var name: String,
    var code: String

)
