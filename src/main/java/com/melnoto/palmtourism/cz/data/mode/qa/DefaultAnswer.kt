/*
 * Same fields as Answer, but photos is typed Any, so callers must check its runtime type before
 * using it.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

data class DefaultAnswer(val content: String,
                         val createDate: String,
                         val createDateStr: String,
                         val from_userHeadIcon: String,
                         val from_userName: String,
                         val from_userObjectId: String,
                         val objectId: String,
                         val photos: Any
)
