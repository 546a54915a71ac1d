/*
 * Shows a paged list of shopping orders filtered by the "type" argument, flattening each order
 * into a header row, one row per order item and a footer row for a multi-type adapter. The fields
 * page and total are shared state: swipe refresh and successful order actions set page back to 0
 * and reload, load-more raises page while it is below total, and initData replaces or appends rows
 * depending on page. Row clicks open order detail; child button clicks cancel, delete, confirm
 * receipt, track shipment or start payment through the view model, showing a loading dialog while
 * a call runs. initView must run first, because it reads the argument and creates the adapter and
 * dialog that the other methods dereference with !!.
 */
package melnoto.ui.module_shopping.shopping.order.list.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.wj.ktutils.AnkoInternals

import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseFragment
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.OrderListFragmentBinding
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean
import melnoto.ui.module_shopping.shopping.order.detail.OrderDetailActivity
import melnoto.ui.module_shopping.shopping.order.list.adpter.ShopOrderListAdapter
import melnoto.ui.module_shopping.shopping.order.list.bean.ShopOrderBean
import melnoto.ui.module_shopping.shopping.order.list.fragment.viewmodel.OrderListViewModel
import melnoto.ui.module_shopping.shopping.order.trafic.TraficDetailActivity
import melnoto.ui.module_shopping.shopping.pay.pay.PayTypeActivity
import melnoto.ui.module_shopping.shopping.widget.OrderEmptyView
import melnoto.ui.module_shopping.shopping.widget.OrderOperationDialog
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast
import melnoto.ui.module_shopping.widget.LoadingDialog

import io.reactivex.functions.Consumer

import org.koin.android.viewmodel.ext.android.viewModel

class OrderListFragment : BaseFragment<OrderListFragmentBinding>() {
    private val mViewModel: OrderListViewModel by viewModel()
    /**
     * page is the zero-based index of the last requested page; total holds the last valid page
     * index, not a page count.
     */
    var page = 0
    var total = 0
    var orderStatus = ""
    var orderListAdapter: ShopOrderListAdapter? = null
    var loadingDialog: LoadingDialog? = null

    override fun initView() {
        mBinding.vm = mViewModel
        loadingDialog = LoadingDialog.getInstance(mContext)
        // The "type" argument is required; if it is missing, !! throws here.
        orderStatus = arguments!!.getString("type")!!
        initSwipeRefresh()
        initRecycler()
    }

    private fun initRecycler() {
        orderListAdapter = ShopOrderListAdapter()
        mBinding.recyclerList.adapter = orderListAdapter
        orderListAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = orderListAdapter!!.data[position] as ShopOrderBean
            // Rows of item type 1 hold an OrderItem, whose orderNo initData copied from its parent
            // order; all other rows hold the whole Item, so both branches can open detail by order
            // number.
            if (bean.mItemType == 1) {
                //详情
                val item = bean.data as OrderListbean.Item.OrderItem
                AnkoInternals.internalStartActivity(activity!!, OrderDetailActivity::class.java,
                        arrayOf("id" to item.orderNo))
            } else {
                val item = bean.data as OrderListbean.Item
                AnkoInternals.internalStartActivity(activity!!, OrderDetailActivity::class.java,
                        arrayOf("id" to item.orderNo))
            }
        }

        orderListAdapter!!.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                // Example: pageCount 3 gives total 2, so from page 0 two more loads run (pages 1
                // and 2), and then the listener does nothing.
                if (page < total) {
                    page++
                    loadData(false)
                }
            }
        },mBinding.recyclerList)
        orderListAdapter!!.setEmptyView(OrderEmptyView(mContext, "您还没有相关的订单"))
        orderListAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            var clicked: OrderListbean.Item? = orderListAdapter?.getItem(position)!!.data as OrderListbean.Item
            when (view.id) {
                R.id.btn_cancel_order -> {
                    // The request runs only inside the dialog's click listener; cancel passes 0 as
                    // the last argument and delete passes 1.
                    OrderOperationDialog(mContext, View.OnClickListener {
                        //取消
                        showLoadingDialog()
                        mViewModel.cancelOrder(clicked!!.orderNo).bindLifeCycle(this).subscribe({
                            dissMissLoadingDialog()
                            // cancelOrder emits a Boolean, and only true counts as success.
                            if (it) {
                                OrderStateToast.newInstance(mContext).orderCancel()
                                // Going back to page 0 makes the reload replace the list instead
                                // of appending to it.
                                page = 0
                                initData()
                            } else {
                                OrderStateToast.newInstance(mContext).toastError("取消失败")
                            }
                        }, {
                            dissMissLoadingDialog()
                            OrderStateToast.newInstance(mContext).toastError(it.message ?: "取消失败")
                        })
                    }, 0).show()
                }
                R.id.btn_delete_order -> {
                    OrderOperationDialog(mContext, View.OnClickListener {
                        showLoadingDialog()
                        mViewModel.deleteOrder(0, clicked!!.orderNo).bindLifeCycle(this).subscribe({
                            dissMissLoadingDialog()
                            // Any emission counts as success here, unlike cancel, which checks the
                            // value.
                            OrderStateToast.newInstance(mContext).orderDelete()
                            page = 0
                            initData()
                        }, {
                            dissMissLoadingDialog()
                            OrderStateToast.newInstance(mContext).toastError("删除失败")
                        })
                    }, 1).show()
                }
                R.id.btn_order_trafic -> {
                    val item = orderListAdapter?.getItem(position)!!.data as OrderListbean.Item
                    // Only the first logistics entry is used; with no entries the click does
                    // nothing.
                    if (item.logistics.size > 0) {
                        AnkoInternals.internalStartActivity(activity!!, TraficDetailActivity::class.java,
                                arrayOf("expressNo" to item.logistics[0].expressNo,
                                        "companyCode" to item.logistics[0].companyCode))
                    }
                }
                R.id.btn_sure_order -> {
                    //确认收货
                    showLoadingDialog()
                    // Confirming receipt starts at once, with no confirmation dialog.
                    mViewModel.completeOrder(clicked!!.orderNo).bindLifeCycle(this)
                            .subscribe(Consumer {
                                dissMissLoadingDialog()
                                OrderStateToast.newInstance(mContext).orderSure()
                                page = 0
                                initData()
                            }) {
                                dissMissLoadingDialog()
                                OrderStateToast.newInstance(mContext).toastError("确认收货失败")
                            }
                }
                R.id.btn_pay_order -> {
                    if (clicked != null) {
                        // Passes the order number and the order's total amount to the payment
                        // screen.
                        AnkoInternals.internalStartActivity(activity!!, PayTypeActivity::class.java,
                                arrayOf("id" to clicked.orderNo,
                                        "money" to clicked.orderAmountTotal))
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun getLayoutId(): Int  = R.layout.order_list_fragment

    /**
     * isRefresh is ignored; refresh and load-more both go through initData, which decides between
     * replacing and appending from page alone.
     */
    override fun loadData(isRefresh: Boolean) {
        initData()
    }

    private fun initSwipeRefresh() {
        mBinding.swipeRefresh.setColorSchemeResources(R.color.red, R.color.green, R.color.orange, R.color.blue)
        mBinding.swipeRefresh.setOnRefreshListener {
            // page is reset before loading so initData calls setNewData.
            page = 0
            loadData(true)
        }
    }

    private fun initData() {
        mViewModel.getOrderList(orderStatus, page).bindLifeCycle(this).subscribe(Consumer {
            // Turns the page count into the last zero-based index; pageCount 1 gives total 0, so
            // the first load ends with loadMoreEnd.
            total = it.pageCount - 1
            val items = it.items
            val list = ArrayList<ShopOrderBean>()
            // A null or empty items list leaves list empty; on page 0 this clears the adapter, so
            // the empty view is shown.
            if (it.items != null && it.items.size > 0) {
                var item: OrderListbean.Item
                for (f in items) {
                    item = f
                    list.add(ShopOrderBean(ShopOrderBean.TYPE_SHOPPING_STORE_NAME, item))
                    var orderItem: OrderListbean.Item.OrderItem
                    val orderItems = item.orderItems
                    for (i in orderItems.indices) {
                        orderItem = orderItems[i]
                        // Copies the parent's orderNo onto each goods row so a click on that row
                        // can open the order's detail.
                        orderItem.orderNo = item.orderNo
                        list.add(ShopOrderBean(ShopOrderBean.TYPE_SHOPPING_GOODS, orderItem))
                    }
                    list.add(ShopOrderBean(ShopOrderBean.TYPE_SHOPPING_FOOTER, item))
                }
            }
            // Page 0 replaces the adapter data; later pages are appended.
            if (page == 0) {
                orderListAdapter!!.setNewData(list)
            } else {
                orderListAdapter!!.addData(list)
            }
            // Tells the adapter whether more pages can be requested.
            if(page < total){
                orderListAdapter!!.loadMoreComplete()
            }else{
                orderListAdapter!!.loadMoreEnd()
            }
            // The refresh spinner is cleared on both success and failure.
            mBinding.swipeRefresh.isRefreshing = false

        }) {
            mBinding.swipeRefresh.isRefreshing = false
            // Rolls back page so the next load-more retries the same page: a failure on page 2
            // sets it to 1, and the next request raises it to 2 again. A failure on page 0 only
            // shows the toast.
            if (page > 0) {
                page--
                orderListAdapter!!.loadMoreFail()
            }
            // Falls back to the throwable's string form when it has no message.
            OrderStateToast.newInstance(mContext).toastError(it.message ?: it.toString())
        }
    }

    /**
     * loadingDialog is created in initView; calling this earlier throws.
     */
    private fun dissMissLoadingDialog() {
        loadingDialog!!.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog!!.show()
    }

}
