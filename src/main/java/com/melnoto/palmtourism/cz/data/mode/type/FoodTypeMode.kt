/*
 * Pairs an untyped payload with a FoodListAdapter.FoodTypes tag; both start null.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.food.FoodListAdapter

class FoodTypeMode {
    var mode:Any? = null;
    var type : FoodListAdapter.FoodTypes? = null;
}
