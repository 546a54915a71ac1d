/*
 * Carries a url, numeric code, message and an untyped data value that may be null.
 */
package com.melnoto.palmtourism.cz.data.mode

data class BaseMode(
    var url: String,
    var code: Int,
    var message: String,
    var data: Any?
)
