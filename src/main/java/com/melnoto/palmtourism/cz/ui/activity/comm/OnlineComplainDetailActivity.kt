/*
 * Screen that only inflates its layout; initData is empty, so no data is loaded or bound.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity

class OnlineComplainDetailActivity:PtBaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_online_complain_detail
    }


    override fun initData() {
    }

}
