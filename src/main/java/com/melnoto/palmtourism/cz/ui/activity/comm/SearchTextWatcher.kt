/*
 * Runs a search after each edit of the search field and shows the results in the activity's list.
 * A non-empty query shows image1 and calls HttpManager.ssjl with the activity's page. The callback
 * fills the shared adapter only if the field still holds the same query. Clearing the field hides
 * image1 and the no-data label and empties the adapter.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbStrUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl

class SearchTextWatcher(private val searchActivity: SearchActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {


        // Views are looked up again through the activity on every call, so the watcher keeps no
        // view references. The Editable argument s is not read.
        if (searchActivity.findViewById<EditText>(R.id.searchTitle).text.isNotEmpty()) {
            searchActivity.findViewById<ImageView>(R.id.image1).visibility = View.VISIBLE
            // The query is captured before the request so the callback can compare it with the
            // field when the reply arrives. For example, typing "a" then "ab" sends two requests,
            // and a reply for "a" that arrives after "ab" is dropped by the check below.
            val query = searchActivity.findViewById<EditText>(R.id.searchTitle).text.toString()
            HttpManager.ssjl(
                searchActivity.page,
                query
            ) { list ->
                // The input may have been cleared while the request was running
                if (AbStrUtil.isEmpty(searchActivity.findViewById<EditText>(R.id.searchTitle).text.toString()))
                    return@ssjl
                // The input may have changed to a newer query while the request was running
                if (searchActivity.findViewById<EditText>(R.id.searchTitle).text.toString() != query)
                    return@ssjl
                // The no-data label is visible only when the matching reply is an empty list.
                searchActivity.findViewById<TextView>(R.id.nodata).visibility =
                    if (list.isEmpty()) View.VISIBLE else View.GONE

                // The result list replaces the adapter's list, and the adapter is reattached to
                // the recycler view on every matching reply.
                searchActivity.adapter.list = list
                searchActivity.adapter.isFinsh = true
                searchActivity.findViewById<RecyclerView>(R.id.recy_list).adapter =
                    searchActivity.adapter

                // The callback passed to loadMore is empty, so this file requests no further page.
                ViewControl.loadMore(
                    searchActivity.activity,
                    searchActivity.findViewById<RecyclerView>(R.id.recy_list),
                    searchActivity.adapter
                ) {
                }
            }
        }else{
            searchActivity.findViewById<ImageView>(R.id.image1).visibility=View.GONE
            searchActivity.findViewById<TextView>(R.id.nodata).visibility =View.GONE
            // The list is cleared in place and the adapter notified, so old results disappear at
            // once. A request still running is then ignored by the empty-field check in its
            // callback.
            searchActivity.adapter.list.clear()
            searchActivity.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only afterTextChanged reacts to edits; this method and onTextChanged have empty bodies.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

}
