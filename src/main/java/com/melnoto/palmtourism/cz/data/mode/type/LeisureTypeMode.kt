/*
 * Pairs an untyped, nullable mode payload with a LeisureTypes tag.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.leisure.LeiSureAdapter

class LeisureTypeMode {
    var mode: Any?=null
    var type: LeiSureAdapter.LeisureTypes? = null
}
