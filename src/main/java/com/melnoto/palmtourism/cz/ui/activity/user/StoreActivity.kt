/*
 * Shows the user's stored items as six StoreFragment pages in a ViewPager with a sliding tab bar.
 * Each page receives a "type" argument from 0 to 5 that lines up by index with the titles array.
 * An edit toggle in the title bar, a select-all checkbox and a deal button post CHANGBJ codes on
 * WjEventBus instead of calling the fragments directly: 0 and 1 leave and enter edit mode, 2 and 3
 * check and uncheck all, and 4 means deal.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.adapter.comm.TabAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.fragment.StoreFragment
import com.flyco.tablayout.SlidingTabLayout
import com.wj.eventbus.WjEventBus

class StoreActivity : PtBaseActivity(),View.OnClickListener {
    override fun initData() {
        title_content.text=getString(R.string.mystore)
        other.text=getString(R.string.edi)
        other.setTextColor(resources.getColor(R.color.deepgreen))
        other.textSize=17f
        other_down.setOnClickListener(this)
        findViewById<Button>(R.id.deal).setOnClickListener(this)
        findViewById<CheckBox>(R.id.all).setOnClickListener(this)




        // The array order sets the page order, so it must stay aligned with titles.
        var fragment = arrayOf( StoreFragment().apply {
            val argu=Bundle()
            argu.putInt("type",0)
            arguments=argu
        },
                StoreFragment().apply {
                    val argu=Bundle()
                    argu.putInt("type",1)
                    arguments=argu
                },
                StoreFragment().apply {
                    val argu=Bundle()
                    argu.putInt("type",2)
                    arguments=argu
                },
                StoreFragment().apply {
                    val argu=Bundle()
                    argu.putInt("type",3)
                    arguments=argu
                },
                StoreFragment().apply {
                    val argu=Bundle()
                    argu.putInt("type",4)
                    arguments=argu
                },
                StoreFragment().apply {
                    val argu=Bundle()
                    argu.putInt("type",5)
                    arguments=argu
                }
        )
        var adapter = TabAdapter(supportFragmentManager,fragment as Array<Fragment>)
        // A limit equal to the page count keeps all six fragments created, not just the ones next
        // to the visible page.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit=fragment.size
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // setViewPager takes its labels from titles by index, so adding a page needs both a new
        // fragment and a new title.
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<ViewPager>(R.id.viewPager),titles)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_storelayout
    }

    private val titles= arrayOf("全部", "景区", "美食", "酒店", "线路", "导游")

    override fun onClick(v: View? ) {
        // The checkbox's state after the click decides the code: 2 when it is now checked, 3 when
        // it is not. The early return stops the later checks.
        if(v!!.id==melnoto.ui.module_shopping.R.id.all){
            if(findViewById<CheckBox>(R.id.all).isChecked)
            WjEventBus.getInit().post(EventCodes.CHANGBJ,2)
            else
                WjEventBus.getInit().post(EventCodes.CHANGBJ,3)
            return
        }
        if(v.id==R.id.deal) {
            WjEventBus.getInit().post(EventCodes.CHANGBJ,4)
        }
        if(v.id ==R.id.other_down) {
            // Flipping the selected state makes the same button enter and leave edit mode.
            // Entering shows the bj bar and posts 1, and leaving hides it and posts 0.
            other_down.setSelected(!other_down.isSelected)
            if(other_down.isSelected){
                other.text=getString(R.string.cancle)
                findViewById<LinearLayout>(R.id.bj).visibility=View.VISIBLE
                WjEventBus.getInit().post(EventCodes.CHANGBJ,1)
            }else{
                other.text=getString(R.string.edi)
                findViewById<LinearLayout>(R.id.bj).visibility=View.GONE
                WjEventBus.getInit().post(EventCodes.CHANGBJ,0)
            }
        }
    }

}
