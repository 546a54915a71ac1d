/*
 * Search screen: it hides the base title, closes on the back image, and passes each edit of the
 * search field to a SearchTextWatcher that fills this activity's adapter.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.adapter.SearchAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity

/*
 *  搜索页面
 */
class SearchActivity : PtBaseActivity() {

    /**
     * SearchTextWatcher reads this as the page of every search request. Nothing in this file
     * changes it.
     */
    internal var page = 0
    internal var adapter = SearchAdapter()
    override fun initData() {
        title.visibility = View.GONE
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        findViewById<EditText>(R.id.searchTitle).addTextChangedListener(SearchTextWatcher(this))
    }

    override fun bindLayout(): Int = R.layout.activity_search

}
