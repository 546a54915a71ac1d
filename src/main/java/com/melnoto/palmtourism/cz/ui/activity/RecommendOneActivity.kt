/*
 * Hosts a single RecommendFragment in R.id.container, using the category code from the "type"
 * extra.
 */
package com.melnoto.palmtourism.cz.ui.activity

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.fragment.RecommendFragment

class RecommendOneActivity : PtBaseActivity() {
    override fun bindLayout(): Int =R.layout.activity_recommendone

    override fun initData() {
        val recommendFragment = RecommendFragment()
        // The type is assigned before the transaction, so it is set by the time the fragment is
        // attached.
        recommendFragment.type = intent.getStringExtra("type")
        // commitNow adds the fragment at once instead of queueing the transaction.
        supportFragmentManager.beginTransaction().add(R.id.container,recommendFragment).commitNow()
    }
}
