/*
 * Shows a paged product list that the user narrows with a category menu on the left and a sort
 * menu on the right. Four fields hold the shared query state: page, total, categoryID and
 * productSortPattern. Choosing a filter, pulling to refresh and scrolling to the end each update
 * that state and then call initData. initData asks the view model for one page with the current
 * values and writes the result into the adapter. Tapping an item opens its detail screen, and the
 * top-right button opens the cart only for a logged-in user.
 */
package melnoto.ui.module_shopping.list

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.wj.ktutils.startActivity
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.MarketListActivityBinding
import melnoto.ui.module_shopping.list.adapter.MarketGoodsListAdapter
import melnoto.ui.module_shopping.list.bean.ShopGoodListBean
import melnoto.ui.module_shopping.list.bean.ShopLeftFilterBean
import melnoto.ui.module_shopping.list.bean.ShopRightFilterBean
import melnoto.ui.module_shopping.list.viewmodel.MarketListViewModel
import melnoto.ui.module_shopping.shopping.ShoppingCartActivity
import melnoto.ui.module_shopping.shopping.widget.OrderEmptyView
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast
import melnoto.ui.module_shopping.widget.LoadingDialog
import melnoto.ui.sharedpref.SharePrefManager
import io.reactivex.functions.Consumer
import module.ui.dropmenu.FilterClickListener
import org.koin.android.viewmodel.ext.android.viewModel

@Route(path = "/shopping/shopping_list")
class MarketListActivity : BaseActivity<MarketListActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.market_list_activity

    private val mViewModel: MarketListViewModel by viewModel()
    var loadingDialog: LoadingDialog? = null
    private var listAdapter: MarketGoodsListAdapter? = null
    /**
     * Page index starts at zero, and total holds the last page index, not the page count.
     */
    var page: Int = 0
    var total: Int = 0
    var categoryID = "" //当前筛选分类
    /**
     * The starting value "1" matches the id of the first sort entry, the one shown as the default
     * title.
     */
    var productSortPattern = "1" //当前排序

    override fun initView() {
        mBinding.vm = mViewModel
        mBinding.title = "零售"
        // The dialog has to exist before loadData runs, because loadData and initData dereference
        // it with !!.
        loadingDialog = LoadingDialog.getInstance(mContext)

        // The adapter is created here, before any callback that can reach initData is registered.
        initRecycler()
        initLeftMenu()
        initRightMenu()
        initSwipeRefresh()
    }

    private fun initRightMenu() {
        mBinding.btnRightFilter.setTitle("智能排序")
        val list = ArrayList<ShopRightFilterBean>()
        list.add(ShopRightFilterBean("1", "智能排序"))
        list.add(ShopRightFilterBean("2", "销量"))
        list.add(ShopRightFilterBean("3", "价格升序"))
        list.add(ShopRightFilterBean("4", "价格降序"))

        // Choosing a sort entry goes back to page 0 and calls initData directly, so no loading
        // dialog is shown for it.
        mBinding.btnRightFilter.setItemClickListener(object :
            FilterClickListener<ShopRightFilterBean> {
            override fun onItemSelected(data: ShopRightFilterBean) {
                productSortPattern = data.id
                page = 0
                initData() //加载数据
            }
        }).setDatas(list)
    }

    private fun initLeftMenu() {
        mViewModel.categoryList().bindLifeCycle(this)
            .subscribe(Consumer {
                // A synthetic entry is put at index 0 of the response before the items are bound
                // to the left menu.
                it.items.add(0, ShopLeftFilterBean.Item(1, "全部分类", "", "", 0))
                mBinding.btnLeftFilter
                    .setItemClickListener(object : FilterClickListener<ShopLeftFilterBean.Item> {
                        override fun onItemSelected(data: ShopLeftFilterBean.Item) {
                            categoryID = data.objectId
                            page = 0
                            initData() //加载数据
                        }
                    })
                    .setDatas(it.items)
            }, Consumer {
                // When the request fails, the left menu is left without data.
                showErrorTips(it.message ?: it.toString())
            })
    }

    private fun initRecycler() {
        listAdapter = MarketGoodsListAdapter()
        mBinding.recyclerList.adapter = listAdapter
        listAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Load-more only moves on while pages remain, and the incremented page is the one
            // requested. Example: with total 2 and page 1, page 2 is fetched; at page 2 the
            // listener does nothing.
            if (page < total) {
                page++
                loadData(false)
            }
        }, mBinding.recyclerList)

        // The tapped item's objectId is passed to the detail route as the "id" extra.
        listAdapter!!.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/shopping/shopping_detail")
                .withString("id", listAdapter!!.getItem(position)!!.objectId)
                .navigation()
        }
    }

    private fun initSwipeRefresh() {
        mBinding.swipeRefresh.setColorSchemeResources(
            R.color.red,
            R.color.green,
            R.color.orange,
            R.color.blue
        )
        mBinding.swipeRefresh
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    page = 0
                    loadData(true) //刷新数据
                }
            })
    }

    /**
     * isRefresh is not read here. Refresh and load-more both request whatever page the caller has
     * already set.
     */
    override fun loadData(isRefresh: Boolean) {
        loadingDialog!!.show()
        initData()
    }

    internal fun initData() {
        mViewModel.loadList(categoryID, productSortPattern, page)
            .bindLifeCycle(this).subscribe({ t ->
                val items = t!!.items
                // total is recomputed from every response. Example: pageCount 3 gives total 2, so
                // pages 0, 1 and 2 can be loaded.
                total = items.pageCount - 1
                // Page 0 replaces the list, which makes a filter change or refresh show fresh
                // data. Later pages are appended.
                if (page == 0) {
                    listAdapter!!.setNewData(items.items)
                } else {
                    listAdapter!!.addData(items.items)
                }
                // loadMoreComplete lets the adapter fire load-more again, and loadMoreEnd stops it
                // at the last page.
                if (page < total) {
                    listAdapter!!.loadMoreComplete()
                } else {
                    listAdapter!!.loadMoreEnd()
                }
                listAdapter!!.setEmptyView(OrderEmptyView(mContext, "暂无数据"))
                mBinding.swipeRefresh.isRefreshing = false
                loadingDialog!!.dismiss()
            }, {
                // Both outcomes dismiss the dialog and stop the refresh spinner.
                loadingDialog!!.dismiss()
                val toast = OrderStateToast.newInstance(mContext)
                toast.toastError(it.message ?: it.toString())
                mBinding.swipeRefresh.isRefreshing = false
            })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.btn_finish -> {
                finish()
            }
            R.id.btn_right_top_menu -> {
                // When the user is not logged in, this button does nothing.
                val isLogin = SharePrefManager.isLogin()
                if (isLogin) {
                    startActivity<ShoppingCartActivity>()
                }
            }
        }
    }
}
