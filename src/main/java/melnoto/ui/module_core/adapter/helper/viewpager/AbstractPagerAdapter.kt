/*
 * Base for fragment-state pager adapters whose page count and titles come from the title array,
 * while subclasses supply each page's fragment.
 */
package melnoto.ui.module_core.adapter.helper.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.ArrayList

/**
 * viewpager
 */
abstract class AbstractPagerAdapter(fm: FragmentManager, var title: Array<String>) : FragmentStatePagerAdapter(fm) {
    var list: MutableList<Fragment?> = ArrayList()

    /**
     * One null slot per title keeps list as long as getCount, so subclasses can index it by
     * position.
     */
    init {
        for (s in title) {
            list.add(null)
        }
    }

    override fun getCount(): Int {
        return title.size
    }

    /**
     * 此方法是必须的，页面和页面之间之间会用到
     */
    abstract override fun getItem(pos: Int): Fragment

    override fun getPageTitle(position: Int): CharSequence {
        return title[position]
    }
}
