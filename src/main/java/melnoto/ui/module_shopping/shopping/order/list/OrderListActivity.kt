/*
 * Builds a tabbed order screen with one OrderListFragment for each entry of arrayTypes, each
 * fragment given its type string under the "type" argument. The fragments go into a
 * FragmentNormalAdapter on the view pager, and the tab layout is then linked to the pager and
 * relabelled from a string-array resource. initView binds the view model and title, loads the
 * titles and only then builds the tabs, because initTab dereferences the titles with !!. loadData
 * does nothing here.
 */
package melnoto.ui.module_shopping.shopping.order.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.OrderListActivityBinding
import melnoto.ui.module_shopping.shopping.adapter.FragmentNormalAdapter
import melnoto.ui.module_shopping.shopping.order.list.fragment.OrderListFragment
import melnoto.ui.module_shopping.shopping.order.list.viewmodel.OrderListViewModel
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * 订单列表
 */
@Route(path = "/shopping/shopping_order_list")
class OrderListActivity :
    BaseActivity<OrderListActivityBinding>() {

    private val mViewModel: OrderListViewModel by viewModel()

    private var orderFragmentAdapter: FragmentNormalAdapter? = null

    private val listFragment = ArrayList<Fragment>()

    /**
     * Tab order follows this array, so the page at position i gets arrayTypes[i], for example
     * position 2 gets "2".
     */
    private var arrayTypes = arrayOf("0", "1", "2", "3")

    private var arrayTitles: Array<String>? = null

    override fun getLayoutId(): Int = R.layout.order_list_activity

    override fun initView() {
        mBinding.vm = mViewModel
        mBinding.title = "我的订单"
        // This must run before initTab, which asserts arrayTitles is non-null.
        arrayTitles = resources.getStringArray(R.array.arrays_order_type)
        initTab()
    }

    override fun loadData(isRefresh: Boolean) {
    }

    private fun initTab() {
        orderFragmentAdapter = FragmentNormalAdapter(supportFragmentManager)
        for (type in arrayTypes) {
            val f = OrderListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            f.arguments = bundle
            listFragment.add(f)
        }
        orderFragmentAdapter!!.setData(listFragment)
        mBinding.vpShopOrderList.adapter = orderFragmentAdapter
        // setupWithViewPager creates one tab per adapter page (four here), and the loop below
        // overwrites their text; getTabAt returns null past the last tab, so the title resource
        // must not hold more entries than arrayTypes.
        mBinding.tabShopOrderList.setupWithViewPager(mBinding.vpShopOrderList)
        for ((index, item) in arrayTitles!!.withIndex()) {
            mBinding.tabShopOrderList.getTabAt(index)!!.text = item
        }
    }

    override fun onClick(v: View?) {
        // Assumes a non-null view; clicks on any id other than btn_finish are ignored.
        when (v!!.id) {
            R.id.btn_finish -> {
                finish()
            }
        }
    }

}
