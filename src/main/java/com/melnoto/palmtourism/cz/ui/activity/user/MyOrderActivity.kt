/*
 * Order screen reachable through the ARouter path below. It sets the title and passes each resume
 * on to the fragment in order_list.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity

@Route(path = "/order/hotelorder")
class MyOrderActivity : PtBaseActivity() {

    @SuppressLint("SetTextI18n")
    override fun initData() {
        title_content.text = getString(R.string.userorder)
    }

    override fun onResume() {
        super.onResume()
        // The !! throws if the layout has no fragment with the id order_list.
        supportFragmentManager.findFragmentById(R.id.order_list)!!.onResume()
    }


    override fun bindLayout(): Int = R.layout.activity_order


}
