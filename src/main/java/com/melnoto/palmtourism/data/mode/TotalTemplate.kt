/*
 * Holds model configs, id, display name, sort order and title, like DetailTemplate without score.
 */
package com.melnoto.palmtourism.data.mode

import com.melnoto.palmtourism.cz.data.mode.ModelConfig

data class TotalTemplate(
        val modelConfig: ArrayList<ModelConfig>,
        val objectId: String,
        val showName: String,
        val sort: Int,
        val title: String)
