/*
 * Immutable holder for a titled, sortable list of ModelConfig entries.
 */
package com.melnoto.palmtourism.cz.data.mode

data class TemplateConfig(
    val modelConfig: List<ModelConfig>,
    val objectId: String,
    val showName: String,
    val sort: Int,
    val title: String
)
