/*
 * Pairs an untyped payload with a HotelistAdapter.HotelTypes tag; both start null.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.hotel.HotelistAdapter

class HotelTypeMode {
    var mode:Any? = null;
    var type : HotelistAdapter.HotelTypes? = null;
}
