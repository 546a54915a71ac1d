/*
 * Immutable record pairing an object id with text content and a photo string.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ReplyM(
        val objectId: String,
        val content: String,
        val photo: String
)
