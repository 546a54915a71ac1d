package com.melnoto.palmtourism.cz.ui.activity

import androidx.fragment.app.Fragment
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.wj.eventbus.WjEventBus

class RecommendActivity : PtBaseActivity() {


    private  var titles: ArrayList<String> = ArrayList()
    private val fragments: ArrayList<Fragment> = ArrayList()
    override fun bindLayout(): Int =R.layout.activity_recommend

    override fun initData() {
        title_content.text="新旅游·新玩法"
    }


    /**
     * Drops the JQPLCG registrations on the event bus when this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        WjEventBus.getInit().remove(EventCodes.JQPLCG)
    }
}
