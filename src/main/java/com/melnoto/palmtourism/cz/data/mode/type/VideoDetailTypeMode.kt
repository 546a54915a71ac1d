/*
 * Pairs an untyped, nullable mode payload with a LiveVideoDetailAdapter HomeTypes tag.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.livevideo.LiveVideoDetailAdapter

class VideoDetailTypeMode  {
    var mode: Any?=null
    var type: LiveVideoDetailAdapter.HomeTypes? = null
}
