/*
 * Bundles a non-null list of X with a pushtime string in one immutable value.
 */
package com.melnoto.palmtourism.cz.data.mode

data class LlphMode(
    val list: List<X>,
    val pushtime: String
)
