/*
 * Shows the result screen after a payment, built from two intent extras. The boolean "success"
 * extra picks the title and the success flag bound to the layout. The "id" extra is passed to
 * ShopPayStateViewModel to fetch the order detail. On success the detail is bound to the layout
 * and turned into adapter rows in a fixed order: one store header, one row per ordered good, then
 * a total footer. The buttons close the screen or navigate through ARouter to the order list or
 * the home screen.
 */
package melnoto.ui.module_shopping.shopping.pay.state

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.ShopPayStateActivityBinding
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean
import melnoto.ui.module_shopping.shopping.pay.state.adapter.PayStateGoodAdapter
import melnoto.ui.module_shopping.shopping.pay.state.bean.PayStateGoodBean
import melnoto.ui.module_shopping.shopping.pay.state.viewmodel.ShopPayStateViewModel

import io.reactivex.functions.Consumer

import org.koin.android.viewmodel.ext.android.viewModel

class ShopPayStateActivity : BaseActivity<ShopPayStateActivityBinding>() {

    /**
     * Koin resolves the view model lazily, on first access in initView.
     */
    private val mViewModel by viewModel<ShopPayStateViewModel>()
    /**
     * Stays null until initRecycler runs, and the result callback dereferences it with !!, so
     * initRecycler must run before any order detail arrives.
     */
    private var payStateAdapter: PayStateGoodAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.shop_pay_state_activity
    }

    override fun initView() {
        mBinding.vm = mViewModel

        // A missing "success" extra reads as false, so the screen then shows the failure title and
        // the failure state.
        mBinding.title = if (intent.getBooleanExtra("success", false)) "支付成功" else "支付失败"
        mBinding.setSuccess(intent.getBooleanExtra("success", false))

        initRecycler()
    }

    private fun initRecycler() {
        payStateAdapter = PayStateGoodAdapter()
        mBinding.recyclerList.adapter = payStateAdapter
    }

    override fun loadData(isRefresh: Boolean) {
        initData()
    }

    private fun initData() {
        val id = intent.getStringExtra("id")
        // The !! throws a NullPointerException when the intent carries no "id" extra, so the
        // launcher must always supply the order id.
        mViewModel.getOrderDetail(id!!)
            .bindLifeCycle(this)
            .subscribe(
                object : Consumer<OrderDetailBean> {
                    override fun accept(bean: OrderDetailBean) {
                        // The header and the footer each wrap their own OrderListbean.Item built
                        // from the same detail fields with an empty goods list, because those rows
                        // only need shop name and total. Rows are added in sequence, so the list
                        // displays header, goods, footer in that order.
                        mBinding.data = bean
                        // store header
                        payStateAdapter!!.addData(
                            PayStateGoodBean(
                                PayStateGoodBean.TYPE_SHOPPING_STORE_NAME,
                                OrderListbean.Item(
                                    bean.logisticsFee,
                                    bean.orderAmountTotal,
                                    ArrayList(),
                                    bean.orderNo,
                                    bean.orderStatus,
                                    bean.orderStatusName,
                                    bean.payChannel,
                                    bean.shopName,
                                    bean.shopObjectId
                                )
                            )
                        )
                        // one row per ordered good
                        for (item in bean.orderItems) {
                            // Each OrderItem from the detail is wrapped unchanged, which matches
                            // the adapter's cast to OrderListbean.Item.OrderItem for the goods
                            // type.
                            payStateAdapter!!.addData(
                                PayStateGoodBean(
                                    PayStateGoodBean.TYPE_SHOPPING_GOODS,
                                    item
                                )
                            )
                        }
                        // order total footer
                        payStateAdapter!!.addData(
                            PayStateGoodBean(
                                PayStateGoodBean.TYPE_SHOPPING_FOOTER, OrderListbean.Item(
                                    bean.logisticsFee,
                                    bean.orderAmountTotal,
                                    ArrayList(),
                                    bean.orderNo,
                                    bean.orderStatus,
                                    bean.orderStatusName,
                                    bean.payChannel,
                                    bean.shopName,
                                    bean.shopObjectId
                                )
                            )
                        )
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // A Throwable with a null message falls back to its string form for the
                        // tip.
                        showErrorTips(t.message ?: t.toString())
                    }
                }
            )
    }

    override fun onClick(v: View?) {
        // The !! throws if onClick receives a null view, and ids not listed here are ignored.
        when (v!!.id) {
            R.id.btn_finish -> {
                finish()
            }
            R.id.btn_see_order_list -> {
                // Navigation goes through the ARouter path string, so the target screen must be
                // registered under exactly "/shopping/shopping_order_list".
                ARouter.getInstance().build("/shopping/shopping_order_list")
                    .navigation()

            }
            R.id.btn_back_to_home -> {
                ARouter.getInstance().build("/main/main_activity")
                    .navigation()
            }
        }
    }
}
