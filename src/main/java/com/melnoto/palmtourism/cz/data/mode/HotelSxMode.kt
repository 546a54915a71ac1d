package com.melnoto.palmtourism.cz.data.mode

import java.util.ArrayList

/**
 * Both lists start empty and can be filled or replaced later.
 */
class HotelSxMode {
    var hotelTypes = ArrayList<FilterMode>()
    var sortTypes = ArrayList<FilterMode>()
}
