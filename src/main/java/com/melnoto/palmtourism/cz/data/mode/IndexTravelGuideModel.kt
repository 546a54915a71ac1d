/*
 * Holds two mutable ArrayList collections of IndexNewPlayModel, and a data-class copy shares both
 * lists rather than duplicating them.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.melnoto.palmtourism.cz.data.mode.index.IndexNewPlayModel

import java.util.ArrayList

data class IndexTravelGuideModel(
    val travelGuide: ArrayList<IndexNewPlayModel>,
    val travelRoute: ArrayList<IndexNewPlayModel>
)
