/*
 * Holds a server record that Gson fills from JSON. Each property is bound to the key in its
 * SerializedName annotation, so Kotlin names can change without breaking parsing.
 */
package com.melnoto.palmtourism.cz.util

import com.google.gson.annotations.SerializedName

data class ServerUrlMode(
    @SerializedName("code")
    val code: Int,
    @SerializedName("createDate")
    val createDate: String,
    @SerializedName("host")
    val host: String,
    @SerializedName("lastChange")
    val lastChange: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("port")
    val port: Int,
    @SerializedName("schema")
    val schema: String,
    @SerializedName("ssl")
    val ssl: Boolean,
    @SerializedName("ssl302")
    val ssl302: Boolean,
    @SerializedName("sslPort")
    val sslPort: Int,
    @SerializedName("type")
    val type: String
)
