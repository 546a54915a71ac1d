/*
 * Shows the member's orders in a paged list with pull-to-refresh and load-more. initData creates
 * the adapter and refresh control, then requests page 0. The refresh gesture, the adapter's
 * state-change callback and onResume each reset page to 0 and call setListData. setListData
 * replaces the list for page 0 and appends for later pages. It stores the last page index in
 * total, which load-more checks before advancing page.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.OrderItem
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.OrderListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.ui.widget.empty.EmptyView
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.fragment_order_list.*

class OrderFragment : PtBaseFragment() {

    private var orderListAdapter: OrderListAdapter? = null

    private var page = 0

    // Last zero-based page index, set to pageCount - 1; pageCount 3 gives 2, so pages 0, 1 and 2
    // can be requested.
    private var total = 0

    // Set from the clicked row together with index.
    private var objectId: String? = ""

    private var index = -1

    private var isLoad = false

    override fun bindLayout(): Int {
        return R.layout.fragment_order_list
    }

    override fun initData() {
        initorderListAdapter()
        initSwipeRefresh()
        setListData()
    }

    private fun initorderListAdapter() {

        orderListAdapter =
            OrderListAdapter(object : OrderListAdapter.OrderStateChangeListener {
                override fun changeState() {
                    page = 0
                    setListData()
                }

            })
        news_list.apply {
            layoutManager = LinearLayoutManager(this@OrderFragment.context)
            adapter = orderListAdapter
        }

        // 加载更多
        orderListAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // With total 2, load-more from page 1 requests page 2, while from page 2 it does
                // nothing.
                if (page < total) {
                    page++
                    setListData()
                }
            }
        }, news_list)


        orderListAdapter!!.emptyView = EmptyView(activity)

        orderListAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // Rows whose objectId is null leave the previous objectId and index unchanged.
                if ((orderListAdapter!!.data[position] as OrderItem).objectId != null) {

                    objectId = (orderListAdapter!!.data[position] as OrderItem).objectId
                    index = position
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        orderListAdapter?.run {
            // Reloads page 0 only when rows are already shown; an empty list is left to the load
            // started by initData.
            if (this.data.size > 0) {
                page = 0
                setListData()
            }
        }

    }


    private fun setListData() {
        val params = JsonObject().apply {
            // Needs a logged-in user, because the !! throws when Statices.userInfoMode is null.
            addProperty("memberObjectId", Statices.userInfoMode!!.userObjectId)
        }
        // Set only by the success callback, so the second callback can tell whether the page
        // arrived.
        var loaded = false
        HttpManager.orderList(page, params, {
            loaded = true
            total = it.pageCount - 1
            // Page 0 replaces all rows, so a refresh does not duplicate orders.
            if (page == 0)
                orderListAdapter!!.setNewData(it.items)
            else
                orderListAdapter!!.addData(it.items)

            // Once page reaches total, loadMoreEnd stops further load-more requests.
            if (page < total) {
                orderListAdapter!!.loadMoreComplete()
            } else {
                orderListAdapter!!.loadMoreEnd()
            }
            swipe_refresh.isRefreshing = false
        }, {
            // Runs after every answer, success too; only a page that did not arrive is given back.
            if (!loaded && page > 0) {
                // If page 2 fails, page returns to 1, so the next load-more asks for page 2 again.
                page--
                orderListAdapter!!.loadMoreFail()
            }
            swipe_refresh.isRefreshing = false
        })
    }


    /**
     * @function 初始化下拉刷新控件
     */
    private fun initSwipeRefresh() {
        swipe_refresh.setColorSchemeResources(
            R.color.red,
            R.color.green,
            R.color.orange,
            R.color.blue
        )
        swipe_refresh.setOnRefreshListener {
            page = 0
            setListData()
        }
    }

}
