/*
 * Pairs a JqllpItem list with a pushtime string and carries no paging fields.
 */
package com.melnoto.palmtourism.cz.data.mode

data class JqllphMode1(
    val list: List<JqllpItem>,
    val pushtime: String
)
