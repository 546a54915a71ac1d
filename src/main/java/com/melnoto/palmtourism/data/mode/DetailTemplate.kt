/*
 * Holds one template section's model configs, ids, sort order and title; only score is mutable.
 */
package com.melnoto.palmtourism.data.mode

import com.melnoto.palmtourism.cz.data.mode.ModelConfig

data class DetailTemplate(
        val modelConfig: ArrayList<ModelConfig>,
        val objectId: String,
        val showName: String,
        val sort: Int,
        var score: Int,
        val title: String
)
