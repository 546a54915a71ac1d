/*
 * Mutable holder pairing an untyped payload with a nullable TourismListAdapter.TourismTypes tag.
 */
package com.melnoto.palmtourism.cz.data.mode.tourism

import com.melnoto.palmtourism.cz.ui.adapter.tourism.TourismListAdapter

class TourismTypeMode{
    var mode:Any?=null
    var type:TourismListAdapter.TourismTypes?=null
}
