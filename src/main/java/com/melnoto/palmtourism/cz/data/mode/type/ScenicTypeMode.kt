/*
 * Pairs an untyped, nullable mode payload with a ScenicListAdapter HomeTypes tag.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.attartions.ScenicListAdapter

class ScenicTypeMode {
    var mode: Any?=null
    var type: ScenicListAdapter.HomeTypes? = null
}
