/*
 * Immutable pairing of a name with an objectId string, with data-class equality comparing both
 * fields.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ComplaintObject(
    val name: String,
    val objectId: String
)
