/*
 * Shows one order's details. The order id comes from the launching intent and is fetched through
 * the view model. The result is bound to the layout and then drives the status image and text, an
 * optional tracking lookup, and the rows of the goods list. Each request is tied to the activity
 * lifecycle with bindLifeCycle and shows the shared loading dialog, which both the success and
 * error branches dismiss. Buttons delete, cancel, confirm receipt, pay or open tracking. Confirm
 * and cancel call initData again so the screen shows the new status.
 */
package melnoto.ui.module_shopping.shopping.order.detail

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.wj.ktutils.startActivity

import melnoto.ui.module_core.aop.annotation.SingleClick
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.OrderDetailActivityBinding
import melnoto.ui.module_shopping.shopping.detail.ShoppingDetailActivity
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean
import melnoto.ui.module_shopping.shopping.order.detail.adapter.OrderDetailGoodAdapter
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailGoodsBean
import melnoto.ui.module_shopping.shopping.order.detail.viewmodel.OrderDetailViewModel
import melnoto.ui.module_shopping.shopping.order.trafic.TraficDetailActivity
import melnoto.ui.module_shopping.shopping.pay.pay.PayTypeActivity
import melnoto.ui.module_shopping.shopping.widget.OrderOperationDialog
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast
import melnoto.ui.module_shopping.widget.LoadingDialog

import org.koin.android.viewmodel.ext.android.viewModel

@Route(path = "/shopping/shopping_order_detail")
class OrderDetailActivity : BaseActivity<OrderDetailActivityBinding>() {
    /**
     * Status images, read at orderStatus - 1 and kept in the same order as orderStateText so both
     * arrays pick the same status. Statuses 1 to 5 map to indices 0 to 4.
     */
    private val orderStatePic = arrayOf(R.drawable.img_wait_pay, R.drawable.img_order_status_paied
            , R.drawable.img_order_status_sended
            , R.drawable.img_order_status_success, R.drawable.img_order_status_close)
    private val orderStateText = arrayOf("等待买家付款", "买家已付款", "卖家已发货", "交易成功", "交易关闭")
    private val mViewModel: OrderDetailViewModel by viewModel()
    /**
     * Created in initRecycler and refilled on every detail load with a store-name row followed by
     * one row per order item.
     */
    var orderGoodsAdapter: OrderDetailGoodAdapter? = null
    var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int = R.layout.order_detail_activity

    override fun initView() {
        mBinding.vm = mViewModel
        mBinding.title = "订单详情"
        // A single dialog instance, reused by showLoadingDialog and dissMissLoadingDialog for
        // every request.
        loadingDialog = LoadingDialog.getInstance(mContext)
        initRecycler()
    }

    private fun initRecycler() {
        orderGoodsAdapter = OrderDetailGoodAdapter()
        mBinding.recyclerList.run {
            adapter = orderGoodsAdapter
        }
        orderGoodsAdapter!!.run {
            // Only goods rows react to a tap and open the product page with their productObjectId.
            // The store-name row uses the same listener but is ignored.
            setOnItemClickListener { adapter, view, position ->
                val bean = orderGoodsAdapter!!.getItem(position)!!
                if (bean.mItemType == OrderDetailGoodsBean.TYPE_SHOPPING_GOODS) {
                    val data = orderGoodsAdapter!!.getItem(position)!!.data
                    startActivity<ShoppingDetailActivity>("id" to (data as OrderListbean.Item.OrderItem).productObjectId)
                }
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {
        initData()
    }

    /**
     * Runs on the first load and again after confirm or cancel succeeds. Both branches dismiss the
     * dialog, so a failed request does not leave it showing.
     */
    fun initData() {
        showLoadingDialog()
        mViewModel.getOrderDetail(intent.getStringExtra("id"))
                .bindLifeCycle(this)
                .subscribe({
                    dissMissLoadingDialog()
                    mBinding.data = it
                    changeOrderState(it)
                }, {
                    dissMissLoadingDialog()
                    showErrorTips(it.message ?: it.toString())
                })
    }

    /**
     * Fills the status views, may start a tracking request, and rebuilds the list for the given
     * detail.
     */
    private fun changeOrderState(detail: OrderDetailBean) {
        // Status 6 is shown like status 1. Without this, status 6 would index 5, which is past
        // both five-entry arrays.
        if (detail.orderStatus == 6) detail.orderStatus = 1
        //获取物流详情
        if ((detail.orderStatus == 3 || detail.orderStatus == 4) && detail.orderLogistics.isNotEmpty())
            mViewModel.getTraficDetail(detail.orderLogistics[0].expressNo, detail.orderLogistics[0].companyCode)
                    .bindLifeCycle(this)
                    .subscribe({
                        // Only the first track is bound. An empty list leaves the trafic binding
                        // as it was.
                        if (it.tracks.isNotEmpty()) {
                            mBinding.trafic = it.tracks[0]
                        }
                    }, {
                        showErrorTips(it.message ?: it.toString())

                    })
        mBinding.apply {
            // Example: orderStatus 4 gives index 3, the fourth image and the fourth text.
            imgOrderState.setImageResource(orderStatePic[detail.orderStatus - 1])
            state = orderStateText[detail.orderStatus - 1]
        }
        //设置列表数据
        orderGoodsAdapter!!.apply {
            // Clear items from a previous load so a reload doesn't duplicate them
            setNewData(null)
            // Header row: a placeholder Item with zeros and empty values in which only shopName is
            // filled, so the store name travels in the same Item type as the goods rows.
            addData(OrderDetailGoodsBean(
                    OrderDetailGoodsBean.TYPE_SHOPPING_STORE_NAME,
                    OrderListbean.Item(
                            0,
                            0.0,
                            arrayListOf<OrderListbean.Item.OrderItem>(),
                            "",
                            0,
                            "",
                            0,
                            detail.shopName,
                            "",
                            arrayListOf<OrderDetailBean.OrderLogistics>())
            ))
            // One goods row is added per entry in orderItems, in order.
            for (item in detail.orderItems) {
                addData(OrderDetailGoodsBean(OrderDetailGoodsBean.TYPE_SHOPPING_GOODS, item))
            }
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        // Delete, confirm and cancel send the order id from the intent. Pay and tracking read
        // mBinding.data, so they depend on a finished detail load.
        when (v!!.id) {
            R.id.btn_finish -> finish()
            //删除订单
            R.id.btn_delete_order ->
                OrderOperationDialog(mContext, View.OnClickListener {
                    showLoadingDialog()
                    mViewModel.deleteOrder(0, intent.getStringExtra("id"))
                            .bindLifeCycle(this)
                            .subscribe({
                                dissMissLoadingDialog()
                                OrderStateToast.newInstance(mContext).orderDelete()
                                // The activity closes after a deletion instead of reloading.
                                finish()
                            }, {
                                dissMissLoadingDialog()
                                OrderStateToast.newInstance(mContext).toastError("删除失败")
                            })
                }, 1).show()
            //确认收货
            R.id.btn_sure_order -> {
                showLoadingDialog()
                mViewModel.completeOrder(intent.getStringExtra("id"))
                        .bindLifeCycle(this)
                        .subscribe({
                            dissMissLoadingDialog()
                            OrderStateToast.newInstance(mContext).orderSure()
                            // Reloads so the new status, buttons and list are shown.
                            initData()
                        }, {
                            dissMissLoadingDialog()
                            OrderStateToast.newInstance(mContext).toastError("确认收货失败")
                        })
            }
            //查看物流
            R.id.btn_order_trafic -> {
                // Passes the first logistics record's express number and company code. Nothing
                // happens when there are no records.
                if (mBinding.data!!.orderLogistics.size > 0)
                    startActivity<TraficDetailActivity>("expressNo" to mBinding.data?.orderLogistics!![0].expressNo
                            , "companyCode" to mBinding.data?.orderLogistics!![0].companyCode)
            }
            //取消订单
            R.id.btn_cancel_order ->
                OrderOperationDialog(mContext, View.OnClickListener {
                    showLoadingDialog()
                    mViewModel.cancelOrder(intent.getStringExtra("id"))
                            .bindLifeCycle(this)
                            .subscribe({
                                dissMissLoadingDialog()
                                // cancelOrder emits a Boolean. A false result shows a failure
                                // message and does not reload.
                                if (it) {
                                    OrderStateToast.newInstance(mContext).orderCancel()
                                    initData()
                                } else {
                                    showErrorTips("取消失败")
                                }
                            }, {
                                dissMissLoadingDialog()
                                showErrorTips(it.message ?: it.toString())
                            })
                }, 0).show()
            //支付
            R.id.btn_pay_order ->
                if (mBinding.data != null) {
                    // Passes orderNo rather than the intent id, together with the total amount.
                    startActivity<PayTypeActivity>("id" to mBinding.data!!.orderNo
                            , "money" to mBinding.data!!.orderAmountTotal)
                }
            //查看物流
            R.id.btn_see_trafic ->
                if (mBinding.data!!.orderLogistics.size > 0)
                    // Same navigation as btn_order_trafic.
                    startActivity<TraficDetailActivity>("expressNo" to mBinding.data!!.orderLogistics[0].expressNo
                            , "companyCode" to mBinding.data?.orderLogistics!![0].companyCode)

        }
    }

    /**
     * Paired with showLoadingDialog around each request. Both use the dialog created in initView.
     */
    fun dissMissLoadingDialog() {
        loadingDialog!!.dismiss()
    }

    fun showLoadingDialog() {
        loadingDialog!!.show()
    }
}
