/*
 * Feeds a fixed array of fragments, with optional tab titles, to a ViewPager, which reads its
 * count, items and titles from the constructor-set fields.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabAdapter : FragmentPagerAdapter{
    /**
     * Stays null with the FragmentManager-only constructor, so the pager needs one of the other
     * two.
     */
    var fragments : Array<Fragment>? =null
    constructor(fm: FragmentManager) : super(fm)
    constructor(fm: FragmentManager, fragments: Array<Fragment>) : this(fm) {
        this.fragments = fragments
    }
    var titles : List<String> ? = null
    constructor(fm: FragmentManager, fragments: Array<Fragment>,titles:List<String>) : this(fm) {
        this.fragments = fragments
        this.titles = titles
    }
    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        //如果注释这行，那么不管怎么切换，页面都不会被销毁
    }

    /**
     * Without titles the label is the index, so position 2 shows "2"; with titles, each fragment
     * needs an entry.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        if (titles !=null)
            return titles!![position]
        else return position.toString()
    }
}
