/*
 * Pairs an untyped payload with an AttractionsDetailAdapter.AttractionsType tag; readers must cast
 * mode to use it.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionsDetailAdapter

class AttractionsDetailTypeMode {
    var mode:Any? = null;
    var type : AttractionsDetailAdapter.AttractionsType? = null;
}
