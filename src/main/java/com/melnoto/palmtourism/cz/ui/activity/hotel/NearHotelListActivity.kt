/*
 * Screen for nearby hotels that only inflates its layout and loads no data.
 */
package com.melnoto.palmtourism.cz.ui.activity.hotel

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity

/**
 * @des 附近的酒店列表
 */
class NearHotelListActivity : PtBaseActivity(){
    override fun bindLayout(): Int = R.layout.activity_nearhotellist
    override fun initData() {}
}
