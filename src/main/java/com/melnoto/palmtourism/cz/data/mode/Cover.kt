/*
 * Wraps a single url string in a data class, so two Cover instances are equal when their url
 * strings match.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Cover(
    val url: String
)
