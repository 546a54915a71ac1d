/*
 * Pairs an untyped payload with an AttractionTypeAdapter.HomeTypes tag; both stay null until set.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionTypeAdapter

class AttartionsTypeMode {
    var mode:Any? = null;
    var type : AttractionTypeAdapter.HomeTypes? = null;
}
