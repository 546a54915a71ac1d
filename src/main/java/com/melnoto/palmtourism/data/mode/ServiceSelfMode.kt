/*
 * Bundles a list of detail templates with one total template.
 */
package com.melnoto.palmtourism.data.mode

data class ServiceSelfMode(
        val detailTemplate: ArrayList<DetailTemplate>,
        val totalTemplate: TotalTemplate
)
