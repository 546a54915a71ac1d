/*
 * Immutable suggestion record holding text, audio details, creation date and type; audioUrl is
 * typed Any, so it accepts any non-null value.
 */
package com.melnoto.palmtourism.cz.data.mode

data class SuggestionMode(
        val audioTime: Int,
        val audioUrl: Any,
        val createDate: String,
        val createDateText: String,
        val objectId: String,
        val suggestContent: String,
        val sysNo: String,
        val type: String,
        val typeCode: String
)
