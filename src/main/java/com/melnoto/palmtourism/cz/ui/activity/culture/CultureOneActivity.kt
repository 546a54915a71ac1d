/*
 * Hosts a single CultureFragment whose type comes from the "type" intent extra.
 */
package com.melnoto.palmtourism.cz.ui.activity.culture

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.fragment.CultureFragment

class CultureOneActivity : PtBaseActivity() {
    override fun bindLayout(): Int = R.layout.activity_cultureone
    override fun initData() {
        var fragment: CultureFragment = CultureFragment()
        // The "type" extra must be a numeric string; toInt throws on anything else.
        fragment.type = intent.getStringExtra("type").toInt()
        supportFragmentManager.beginTransaction().let {
            it.add(R.id.fragment, fragment)
            // commitNow applies the add immediately instead of queuing it.
            it.commitNow()
        }
    }
}
