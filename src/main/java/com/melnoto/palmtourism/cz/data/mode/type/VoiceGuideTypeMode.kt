/*
 * Pairs an untyped, nullable mode payload with a VoiceGuideAdapter HomeTypes tag.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.voices.VoiceGuideAdapter

class VoiceGuideTypeMode {
    var mode: Any?=null
    var type: VoiceGuideAdapter.HomeTypes? = null
}
