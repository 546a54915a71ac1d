package com.melnoto.palmtourism.cz.data.mode

import com.melnoto.palmtourism.cz.ui.adapter.hotel.HotelDetailAdapter

/**
 * Hotel detail item: an adapter row type and the data shown in that row.
 */
class HotelDetailMode{
    var type: HotelDetailAdapter.HotelType?=null
    /**
     * Both start null; mode is Any?, so readers must cast it according to type.
     */
    var mode: Any?=null
}
