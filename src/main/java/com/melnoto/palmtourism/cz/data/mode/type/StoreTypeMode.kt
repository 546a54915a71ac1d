/*
 * Pairs an untyped, nullable mode payload with a StoreTypes tag.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.StoreAdapter

class StoreTypeMode {
    var mode: Any?=null
    var type: StoreAdapter.StoreTypes? = null
}
