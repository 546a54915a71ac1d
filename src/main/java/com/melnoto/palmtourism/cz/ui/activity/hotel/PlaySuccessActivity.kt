/*
 * Shows the payment-success screen and routes the user onward from its two buttons. The home
 * button posts EventCodes.GBJDYM with the value 0 on the event bus, opens MainActivity and closes
 * this screen. The order-list button opens OrderDetailActivity with the launching intent's order
 * number and also closes this screen.
 */
package com.melnoto.palmtourism.cz.ui.activity.hotel

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity

@SuppressLint("SetTextI18n")
class PlaySuccessActivity:PtBaseActivity(),View.OnClickListener
{

    override fun initData() {
        title_content.text = "支付成功"
        findViewById<TextView>(R.id.home).setOnClickListener(this)
        findViewById<TextView>(R.id.order_list).setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        // The id picks which of the two buttons wired in initData was tapped; any other id does
        // nothing.
        when(v!!.id)
        {
            com.wjabase.R.id.home ->{
                WjEventBus.getInit().post(EventCodes.GBJDYM,0)
                startActivity<MainActivity>()
                this@PlaySuccessActivity.finish()
            }
            R.id.order_list ->{
                // The orderNo extra is passed on unchanged from the intent that opened this
                // screen, so if it is absent, null is forwarded.
                startActivity<OrderDetailActivity>(
                    "orderNo" to intent.getStringExtra("orderNo")
                )
                this@PlaySuccessActivity.finish()
            }
        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_playsuccess_layout
    }
}
