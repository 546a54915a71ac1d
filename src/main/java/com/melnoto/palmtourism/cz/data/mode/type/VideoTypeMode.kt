/*
 * Pairs an untyped, nullable mode payload with a LiveVideoAdapter HomeTypes tag.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.livevideo.LiveVideoAdapter

class VideoTypeMode {
    var mode: Any?=null
    var type: LiveVideoAdapter.HomeTypes? = null
}
