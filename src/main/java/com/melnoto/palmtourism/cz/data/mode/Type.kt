/*
 * Immutable value holding a name, object id, creation date and integer sort field.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Type(
    val createDate: String,
    val name: String,
    val objectId: String,
    val sort: Int
)
