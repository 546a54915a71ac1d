/*
 * Pairs an untyped, nullable mode payload with a LersuerDetaillType tag.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.leisure.LersureDetailAdapter

class LersuerDetaillTypeMode {
    var mode: Any?=null
    var type: LersureDetailAdapter.LersuerDetaillType? = null
}
