/*
 * Immutable record grouping member, contact and personal fields with text content, attached
 * ImgAdMode files and nested complaint objects.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * Being a data class, equality, hashing and copy cover all fifteen fields.
 */
data class TslbMode(
    val address: String,
    val complainInfo: ComplainInfo,
    val complaintObject: ComplaintObject,
    val content: String,
    val email: String,
    val file: List<ImgAdMode>,
    val memberNickName: String,
    val memberObjectId: String,
    val name: String,
    val nationality: String,
    val objectId: String,
    val sex: Boolean,
    val state: Int,
    val telephone: String,
    val title: String
)
