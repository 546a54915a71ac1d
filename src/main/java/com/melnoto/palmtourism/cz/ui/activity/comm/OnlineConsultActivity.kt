/*
 * Shows a consultation screen with a category list above a list of consults. Categories are
 * fetched once, and the consults of the first category are loaded right after. Every later reload
 * goes through refreshComplainList. It combines the category type with whatever is typed in the
 * search box at that moment. Category clicks, the search button and the first load all reload this
 * way, and tapping a consult opens its detail screen.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.CommonItemDecoration
import com.wj.ktutils.AnkoInternals

class OnlineConsultActivity : PtBaseActivity() {
    private val categoryAdapter = CategoryAdapter()
    private val onlineInfoAdapter = OnlineInfoAdapter()
    override fun bindLayout(): Int = R.layout.activity_online_information

    override fun initData() {
        title_content.text = "咨询"
        findViewById<RecyclerView>(R.id.category_recyclerView).adapter = categoryAdapter
        findViewById<RecyclerView>(R.id.complain_recyclerView).adapter = onlineInfoAdapter
        findViewById<RecyclerView>(R.id.complain_recyclerView).addItemDecoration(
            CommonItemDecoration.createVertical(ColorUtils.getColor(R.color.gray_back))
        )

        // load the categories, then the list of the first one
        HttpManager.onlineInfoCategory {
            categoryAdapter.setNewData(it)
            // An empty category list gives an empty type string here rather than skipping the
            // request.
            refreshComplainList(it.firstOrNull()?.objectId ?: "")
        }

        categoryAdapter.setOnItemClickListener { _, _, position ->
            categoryAdapter.selectedIndex = position
            val model = categoryAdapter.getItem(position)
            // getItem can return null, so no reload is started in that case.
            if (model != null) {
                refreshComplainList(model.objectId ?: "")
            }
        }

        findViewById<TextView>(R.id.search_textView).setOnClickListener {
            // Reloads with the category at the last stored selectedIndex and the current search
            // text.
            refreshComplainList(categoryAdapter.getItem(categoryAdapter.selectedIndex)?.objectId ?: "")
        }

        onlineInfoAdapter.setOnItemClickListener { _, _, position ->
            val model = onlineInfoAdapter.getItem(position)
            OnlineConsultDetailActivity.openActivity(this, model!!)
        }

        findViewById<TextView>(R.id.complain_textView).setOnClickListener {
            AnkoInternals.internalStartActivity(this, OnlineAddConsultActivity::class.java, arrayOf())
        }
    }

    private fun refreshComplainList(type: String) {
        // The keyword is read from the EditText at call time, so a category change also applies
        // any search text still in the box.
        HttpManager.onlineInfoList(findViewById<EditText>(R.id.search_editText).text.toString(), type) {
            onlineInfoAdapter.setNewData(it)
        }
    }
}
