/*
 * Immutable holder for one answer record: author id, name and head icon, text content, photos as
 * ImgAdMode items, and two date fields.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

import com.melnoto.palmtourism.cz.data.mode.ImgAdMode

data class Answer(val objectId: String,
                  val from_userObjectId: String,
                  val from_userName: String,
                  val from_userHeadIcon: String,
                  val content: String,
                  val photos: List<ImgAdMode>,
                  val createDate: String,
                  val createDateStr: String)
