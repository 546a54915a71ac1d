/*
 * Immutable data holder pairing a title and content string with a Payload.
 */
package com.melnoto.palmtourism.cz.data.mode

data class PushMode(
    val content: String,
    val payload: Payload,
    val title: String
)
