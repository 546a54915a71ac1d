/*
 * Gson-mapped record describing a server endpoint: host, port, schema and SSL flags and port,
 * alongside code, message, type and date strings.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property name, so renaming a property still keeps the same JSON
 * key.
 */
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
