/*
 * Pager adapter that serves fragments from an in-memory list, which setData fills.
 */
package melnoto.ui.module_shopping.shopping.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentNormalAdapter constructor(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
	var fragmentList: MutableList<Fragment> = ArrayList()

	/**
	 * Appends to the list rather than replacing it, so calling this twice repeats pages.
	 */
	fun setData(list: List<Fragment>) {
		fragmentList.addAll(list)
	}

	override fun getItem(position: Int): Fragment {
		return fragmentList[position]
	}

	override fun getCount(): Int {
		return fragmentList.size
	}

	/**
	 * The empty body means the base class never removes pages that scroll out of range.
	 */
	override fun destroyItem(
		container: ViewGroup,
		position: Int,
		`object`: Any
	) {

	}
}
