/*
 * Immutable record of objectId, name, key, value and url strings; value_detail is typed Any.
 */
package com.melnoto.palmtourism.cz.data.mode

data class H5Url(
    val objectId : String,
    val name : String,
    val key : String,
    val value : String,
    val value_detail : Any,
    val url : String,
)
