/*
 * Order hub screen opened through a router path. It binds an empty view model and a fixed title
 * and loads no data. Its click handler can close the screen, open the shopping order list or route
 * to the hotel orders.
 */
package melnoto.ui.module_shopping.mine

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.wj.ktutils.AnkoInternals
import melnoto.ui.module_core.aop.annotation.SingleClick
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.MyShopOrderActivityBinding
import melnoto.ui.module_shopping.mine.viewmodel.MyShopOrderViewModel
import melnoto.ui.module_shopping.shopping.order.list.OrderListActivity
import org.koin.android.viewmodel.ext.android.viewModel

@Route(path = "/shopping/my_order_list")
class MyShopOrderActivity : BaseActivity<MyShopOrderActivityBinding>() {
	private val mViewModel by viewModel<MyShopOrderViewModel>()

	override fun getLayoutId(): Int {
		return R.layout.my_shop_order_activity
	}

	override fun initView() {
		mBinding.vm = mViewModel
		mBinding.title = "我的订单"
	}

	override fun loadData(isRefresh: Boolean) {

	}

	@SingleClick
	override fun onClick(view: View?) {
		// The non-null assertion throws if onClick is called with a null view.
		when (view!!.id) {
			R.id.btn_finish -> finish()
			// Starts the shopping order list with no extras, because the array is empty.
			R.id.btn_shopping_orders -> AnkoInternals.internalStartActivity(this, OrderListActivity::class.java, emptyArray())

			R.id.btn_hotel_orders -> {
				// Hotel orders are reached only by this route path, so the path must be registered
				// elsewhere for navigation to land.
				ARouter.getInstance().build("/order/hotelorder").navigation()
			}
		}
	}

}
