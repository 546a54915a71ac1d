/*
 * Share payload; only description is a var and can be reassigned.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ShareMode(
    var description: String,
    val thumbnail: String,
    val title: String,
    val url: String
)
