/*
 * Pairs a String score and show name with an ArrayList of TemplateConfig.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ServiceMode(
    val avgScore: String,
    val showName: String,
    val templateConfigs: ArrayList<TemplateConfig>
)
