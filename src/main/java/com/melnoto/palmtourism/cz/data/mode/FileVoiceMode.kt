/*
 * Describes an uploaded file by its URLs, length, MD5 and SHA-1 digests, and its type code and
 * name.
 */
package com.melnoto.palmtourism.cz.data.mode

data class FileVoiceMode(
    val contentType: String,
    val extension: String,
    val fullUrl: String,
    val length: Int,
    val md5: String,
    val name: String,
    val sha1: String,
    val type: Int,
    val typeName: String,
    val url: String
)
