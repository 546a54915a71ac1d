/*
 * Groups a read-only list of MoreTypeItemMode entries with name, colour and objectId strings.
 */
package com.melnoto.palmtourism.cz.data.mode

data class MoreTypeMode(
    val colour: String,
    val list: List<MoreTypeItemMode>,
    val name: String,
    val objectId: String
)
