/*
 * Builds one tab per culture category returned by HttpManager.culturetype. Each type supplies a
 * tab title from Description and a CultureFragment whose type is that value. The collected
 * fragments and titles are then handed to TabAdapter and the tab strip.
 */
package com.melnoto.palmtourism.cz.ui.activity.culture

import androidx.fragment.app.Fragment
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.comm.TabAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.fragment.CultureFragment
import kotlinx.android.synthetic.main.activity_culturelist.*

class CultureListActivity : PtBaseActivity(){
  private var titles:ArrayList<String> = ArrayList()
  private val fragments:ArrayList<Fragment> = ArrayList()

  override fun bindLayout(): Int = R.layout.activity_culturelist

  override fun initData() {
    title_content.text = getString(R.string.culture)
    HttpManager.culturetype {
      // With an empty response it returns early, leaving the pager without an adapter.
      if (it.isEmpty()||it.size < 1)
        return@culturetype
      for (index in 0 until it.size) {
        titles.add(it[index].Description)
        var fragment = CultureFragment()
        fragment.type = it[index].value
        fragments.add(fragment)
      }
      // The adapter and tab strip are attached only when the pager has none yet.
      if (viewPager.adapter == null) {
        // Sets the limit to the number of fragments so every page stays loaded; with 4 types, all
        // 4 fragments stay alive.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = TabAdapter(supportFragmentManager,fragments.toTypedArray())
        tab.setViewPager(viewPager, titles.toTypedArray())
      }
    }
  }

}
