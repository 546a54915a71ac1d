/*
 * Home fragment that places ChenDuFragment in the content container and stores the latest
 * CHANGHOME value in type. Because R here is com.wjabase.R, the container id comes from that
 * library while the layout uses the app's own R. The tag lookup keeps a repeated initData from
 * adding a second ChenDuFragment.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import android.os.Bundle
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wjabase.R

class HomePageFragment : PtBaseFragment() {
    override fun bindLayout(): Int {
        return com.melnoto.palmtourism.cz.R.layout.fragment_homepage
    }

    private val chenDuFragment = ChenDuFragment()

    override fun initData() {
        if (childFragmentManager.findFragmentByTag(ChenDuFragment::class.java.name) == null) {
            childFragmentManager.beginTransaction().add(R.id.content, chenDuFragment, ChenDuFragment::class.java.name).commitAllowingStateLoss()
        }
        WjEventBus.getInit().subscribe(EventCodes.CHANGHOME, Int::class.java, object : EventLister<Any?> {
            override fun postResult(result: Any?) {
                // The cast throws if an event carries anything other than an Int.
                type = result as Int
            }
        })
    }

    private var type = 0

    override fun onSaveInstanceState(outState: Bundle) {
        // Instance state is not saved
    }
}
