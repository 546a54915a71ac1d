/*
 * Mutable holder that pairs an adapter row type with an untyped payload; both stay null until set.
 */
package com.melnoto.palmtourism.cz.data.mode.tourism

import com.melnoto.palmtourism.cz.ui.adapter.tourism.RouteDetailAdapter

class RouteDetaillTypeMode {
    var type: RouteDetailAdapter.RouteDetaillType? = null
    var mode: Any? = null
}
