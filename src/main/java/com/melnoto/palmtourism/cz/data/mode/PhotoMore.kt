/*
 * Photo record with key and value strings; value_detail and url are untyped Any.
 */
package com.melnoto.palmtourism.cz.data.mode

data class PhotoMore(
    val objectId: String,
    val name: String,
    val key: String,
    val value: String,
    val value_detail: Any,
    val url: Any
)
