/*
 * Shows a category screen: HttpManager.moreType returns a list of items, and each item becomes
 * both a tab titled with its name and an entry in recy_list. One layoutManager instance, made
 * before the request, is shared by the tab listener and the scroll listener, and is attached to
 * recy_list only when the data arrives. Tab index i and list position i therefore always refer to
 * the same item.
 */
package com.melnoto.palmtourism.cz.ui.activity

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.comm.TabAdapter
import com.melnoto.palmtourism.cz.ui.adapter.moretype.MoreTypeAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_moretype.*

import java.util.ArrayList

class MoreTypeActivity:PtBaseActivity() {
    override fun bindLayout(): Int =R.layout.activity_moretype
    /**
     * Titles are added in response order, so each index lines up with the adapter position of the
     * same item.
     */
    private var titles=ArrayList<String>()
    override fun initData() {
        title_content.text="更多分类"
        loadData()
    }

    private fun loadData() {
        // This is made outside the callback so that both listeners and recy_list use this same
        // instance.
        val layoutManager = CustomLinearLayoutManager(activity)
        HttpManager.moreType{
            val list=ArrayList<Fragment>()
            it.forEach {
                titles.add(it.name)
                // These blank fragments exist only so that setupWithViewPager creates one titled
                // tab per item.
                list.add(Fragment())
            }

            viewpager.adapter= TabAdapter(supportFragmentManager,list.toTypedArray(),titles)
            tab.setupWithViewPager(viewpager)
            // selecting a tab scrolls the list to the matching section
            tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tab position is used as the adapter position, and offset 0 brings that
                    // item to the top edge.
                    layoutManager.scrollToPositionWithOffset(tab!!.position,0)
                }
            })


            recy_list.adapter= MoreTypeAdapter(it)
            recy_list.addItemDecoration(RecyclerSpace(10))
            recy_list.layoutManager= layoutManager


        }

        // keeps the selected tab in step with the first visible list item
        recy_list.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val findFirstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()

                // setScrollPosition only moves the indicator and does not select the tab, so
                // onTabSelected does not fire and scroll the list back again.
                tab.setScrollPosition(findFirstVisibleItemPosition, 0f, true)




            }
        })






    }
}
