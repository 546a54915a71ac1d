/*
 * Pairs an untyped payload with a CDRecommendAdapter.RecommendTypes tag; both start null.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.recommend.CDRecommendAdapter

class CDRecommendTypeMode {
    var mode:Any? = null;
    var type : CDRecommendAdapter.RecommendTypes? = null;
}
