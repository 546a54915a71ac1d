/*
 * Pairs an untyped payload with an AttractionPushAdapter.HomeTypes tag; both start null.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionPushAdapter

class AttartionsPushTypeMode {
    var mode:Any? = null;
    var type : AttractionPushAdapter.HomeTypes? = null;
}
