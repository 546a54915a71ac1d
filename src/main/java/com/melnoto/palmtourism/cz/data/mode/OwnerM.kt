/*
 * Immutable owner record with identifiers, name, thumbnail, class name, area and bind flag.
 */
package com.melnoto.palmtourism.cz.data.mode

data class OwnerM(
    val objectId: String,
    val name: String,
    val thumbnail: String,
    val className: String,
    val ownerObjectId: String,
    val isBind: Boolean,
    val area: String
)
