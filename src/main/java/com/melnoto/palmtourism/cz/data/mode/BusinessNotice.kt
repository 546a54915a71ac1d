/*
 * Immutable notice record of four string fields and an Int noticeType.
 */
package com.melnoto.palmtourism.cz.data.mode

data class BusinessNotice(val objectId: String, val ownerObjectId: String, val title: String, val noticeType: Int, val url: String)
