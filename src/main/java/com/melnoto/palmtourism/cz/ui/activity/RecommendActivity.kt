/*
 * Builds a tabbed pager with one RecommendFragment per recommendation category returned by
 * HttpManager.pushtype. The adapter is attached only once the category list arrives.
 */
package com.melnoto.palmtourism.cz.ui.activity

import androidx.fragment.app.Fragment
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.comm.TabAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.fragment.RecommendFragment
import com.wj.eventbus.WjEventBus
import kotlinx.android.synthetic.main.activity_recommend.*

class RecommendActivity : PtBaseActivity() {


    private  var titles: ArrayList<String> = ArrayList()
    private val fragments: ArrayList<Fragment> = ArrayList()
    override fun bindLayout(): Int =R.layout.activity_recommend

    override fun initData() {
        title_content.text="新旅游·新玩法"
        // 每个推荐分类一页
        HttpManager.pushtype(null) {
            // Titles and fragments are appended in the same loop, so index i of each list belongs
            // to category i; an empty result gives a pager with no tabs.
            for (t in it) {
                titles.add(t.name)
                fragments.add(RecommendFragment().apply { type = t.code })
            }
            viewPager.adapter = TabAdapter(supportFragmentManager, fragments.toTypedArray(), titles)
            // Runs after the adapter is set so that the tab layout can take its tab titles from
            // the pager.
            tab.setupWithViewPager(viewPager)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the JQPLCG event registration on the shared bus when this screen is destroyed.
        WjEventBus.getInit().remove(EventCodes.JQPLCG)
    }
}
