/*
 * Abstract fragment base that maps the parent's layout and init hooks to bindLayout and initData,
 * and overrides onSaveInstanceState without calling super.
 */
package com.melnoto.palmtourism.cz.ui.base

import android.os.Bundle
import com.wj.ui.base.BaseFragment

abstract class PtBaseFragment : BaseFragment() {
    abstract fun bindLayout(): Int
    abstract fun initData()
    override fun setContentView(): Int {
        return bindLayout()
    }

    override fun init() {
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Instance state is not saved
    }
}
