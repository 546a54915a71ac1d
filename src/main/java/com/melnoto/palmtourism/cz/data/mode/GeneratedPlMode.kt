/*
 * Wraps a mutable ArrayList of GeneratedPlItem with an isMark flag; copy() shares the same list.
 */
package com.melnoto.palmtourism.cz.data.mode

data class GeneratedPlMode(
    val isMark: Boolean,
    val item: java.util.ArrayList<GeneratedPlItem>
)
