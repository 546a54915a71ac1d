/*
 * Pairs an untyped payload with a FoodetailAdapter.HoteDetaillType tag; both fields are mutable
 * and start as null.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.melnoto.palmtourism.cz.ui.adapter.food.FoodetailAdapter

class FoodsDetailMode {

    var mode: Any? = null
    var type: FoodetailAdapter.HoteDetaillType? = null

}
