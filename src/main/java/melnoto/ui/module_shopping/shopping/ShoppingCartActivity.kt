/*
 * Shows a shopping cart as a flat list of rows per store: a header row, one row per item and a
 * footer row, loaded through ShoppingCartViewModel and drawn by ShoppingCartAdapter. initView
 * builds the adapter through initRecycler, and initData then clears and rebuilds the rows from the
 * server response; it runs from loadData, from pull-to-refresh, and from onResume once rows exist.
 * Row clicks select items, change quantities, delete items or open a product page, and deleting a
 * store's last item also drops that store's header and footer. Checkout takes only selected items,
 * requires them all to come from one store, writes per-store subtotals into the footers and posts
 * the filtered rows as a sticky EventBus event before opening the order confirmation route.
 */
package melnoto.ui.module_shopping.shopping

import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.ShoppingCartActivityBinding
import melnoto.ui.module_shopping.shopping.adapter.ShoppingCartAdapter
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean
import melnoto.ui.module_shopping.shopping.bean.ShoppingCartTypeBean
import melnoto.ui.module_shopping.shopping.viewmodel.ShoppingCartViewModel
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast
import melnoto.ui.module_shopping.shopping.widget.ShoppingCartEmptyView
import melnoto.ui.module_shopping.widget.LoadingDialog
import kotlinx.android.synthetic.main.shopping_cart_activity.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.viewmodel.ext.android.viewModel

@Route(path = "/shopping/shopping_cart")
class ShoppingCartActivity : BaseActivity<ShoppingCartActivityBinding>() {

    private val mViewModel: ShoppingCartViewModel by viewModel()
    /**
     * Set in initRecycler; the rest of the class dereferences it with !!, so it relies on
     * initRecycler having run first.
     */
    var shoppingCartAdapter: ShoppingCartAdapter? = null
    var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.shopping_cart_activity
    }

    override fun initView() {
        mBinding.vm = mViewModel
        loadingDialog = LoadingDialog.getInstance(mContext)
        // Both bound values start as the string "0"; the adapter's MoneyChangeListener replaces
        // them, and gotoCreateOrder compares totalCount against "0" to detect that nothing is
        // selected.
        mBinding.money = "0"
        mBinding.totalCount = "0"
        mBinding.title = "购物车"
        initRecycler()
    }

    private fun initData() {
        // Shown before the request and dismissed in both the success and the error callback.
        loadingDialog!!.show()
        mViewModel.getShoppingCart().bindLifeCycle(this).subscribe({ shopList ->
            mBinding.swipeRefresh.isRefreshing = false
            // Clearing first keeps a refresh from appending a second copy of every row.
            if (shoppingCartAdapter!!.data.size > 0) {
                shoppingCartAdapter!!.data.clear()
                shoppingCartAdapter!!.notifyDataSetChanged()
            }
            if (shopList.shops != null) {
                for (shopListData in shopList.shops) {
                    // The header carries a placeholder item holding only the shop id and name, so
                    // that code casting any row's data to ShoppingCartItem still succeeds; a store
                    // with two items therefore yields four rows: header, two goods and a footer.
                    shoppingCartAdapter!!.addData(
                            ShoppingCartTypeBean(
                                    ShoppingCartTypeBean.TYPE_SHOPPING_STORE_NAME,
                                    ShopCarListBean.Shop.ShoppingCartItem(
                                            shopListData.shopObjectId,
                                            shopListData.shopName,
                                            "", "", "", 0, 0, 0.0, 0.0, ""
                                    ),
                                    shopListData.shopObjectId
                            )
                    )
                    for (shopGoodsData in shopListData.shoppingCartItems) {
                        shoppingCartAdapter!!.addData(
                                ShoppingCartTypeBean(
                                        ShoppingCartTypeBean.TYPE_SHOPPING_GOODS, shopGoodsData,
                                        shopListData.shopObjectId
                                )
                        )
                    }
                    // The footer's placeholder fields are overwritten with the store subtotal in
                    // gotoCreateOrder.
                    shoppingCartAdapter!!.addData(
                            ShoppingCartTypeBean(
                                    ShoppingCartTypeBean.TYPE_SHOPPING_FOOTER,
                                    ShopCarListBean.Shop.ShoppingCartItem(
                                            "", "", "", "", "", 0, 0, 0.0, 0.0, ""
                                    ),
                                    shopListData.shopObjectId
                            )
                    )
                }
            }
            // The bottom price bar is shown only while the list has rows.
            if (shoppingCartAdapter!!.data.size > 0) {
                ln_shopping_cart_money.visibility = View.VISIBLE
            } else {
                ln_shopping_cart_money.visibility = View.GONE
            }
            setEmpty()
            loadingDialog!!.dismiss()
        }, { e ->
            setEmpty()
            mBinding.swipeRefresh.isRefreshing = false
            OrderStateToast.newInstance(mContext).toastError(e.message ?: e.toString())
            loadingDialog!!.dismiss()
        })
    }

    override fun onResume() {
        super.onResume()
        // Elvis binds tighter than >, so a null adapter counts as 0; this reloads only when
        // returning to a cart that already has rows, and the first load comes from loadData.
        if (shoppingCartAdapter?.data?.size ?: 0 > 0) {
            initData()
        }
    }

    private fun initRecycler() {
        shoppingCartAdapter = ShoppingCartAdapter(object : ShoppingCartAdapter.MoneyChangeListener {
            override fun changeMoneyCount(count: String, money: String) {
                mBinding.money = money
                mBinding.totalCount = count
            }
        })
        mBinding.recyclerList.adapter = shoppingCartAdapter
        val defaultItemAnimator = mBinding.recyclerList.itemAnimator
        (defaultItemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        initAdapterClick()
        mBinding.swipeRefresh.setColorSchemeResources(
                R.color.red,
                R.color.green,
                R.color.orange,
                R.color.blue
        )
        mBinding.swipeRefresh.setOnRefreshListener { initData() }
    }

    private fun initAdapterClick() {
        shoppingCartAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Opens the product page using the productObjectId of the tapped row.
                R.id.content -> {
                    ARouter.getInstance()
                            .build("/shopping/shopping_detail")
                            .withString("id", (shoppingCartAdapter!!.getItem(position)!!.data as ShopCarListBean.Shop.ShoppingCartItem).productObjectId)
                            .navigation()
                }
                R.id.btn_select_good -> {
                    shoppingCartAdapter!!.selectSingleGood(position)
                }
                R.id.btn_select_current_store -> {
                    shoppingCartAdapter!!.selectStoreGoods(position)
                }
                R.id.right -> {
                    loadingDialog!!.show()
                    // The success value is used as the index of the row to remove, so deletion
                    // finishes against whatever index the view model emits.
                    mViewModel.deleteGood(
                            position,
                            (shoppingCartAdapter!!.data[position].data as ShopCarListBean.Shop.ShoppingCartItem).objectId
                    )
                        .bindLifeCycle(this)
                        .subscribe({
                            // The shop id is read before removal, because the row is gone
                            // afterwards.
                            val shopObjectId = shoppingCartAdapter!!.getItem(it)!!.shopObjectId
                            shoppingCartAdapter!!.remove(it)
                            var count = 0
                            var index = 0
                            // Counts the rows still belonging to that store and keeps the last
                            // one's index, which is its footer.
                            shoppingCartAdapter!!.data.forEachIndexed { i, any ->
                                if ((any as ShoppingCartTypeBean).shopObjectId == shopObjectId) {
                                    count++
                                    index = i
                                }
                            }
                            // Only the store header and footer are left: remove both
                            if (count == 2) {
                                // Example: header at 3 and footer at 4 give count 2 and index 4;
                                // remove(3) drops the header, the footer shifts to 3, and the
                                // second remove(3) drops it.
                                shoppingCartAdapter!!.remove(index - 1)
                                shoppingCartAdapter!!.remove(index - 1)

                            }
                            // Hides the price bar once the last store is gone.
                            if (shoppingCartAdapter!!.data.size == 0) {
                                ln_shopping_cart_money.visibility = View.GONE
                            }
                            loadingDialog!!.dismiss()
                        }, {
                            loadingDialog!!.dismiss()
                            OrderStateToast.newInstance(mContext).toastError(it.message ?: it.toString())
                        })
                }
                R.id.btn_remove_good -> {
                    // Quantity changes go through the adapter, which receives the view model and
                    // this activity to make the request.
                    shoppingCartAdapter!!.removeGood(position, mViewModel, this)
                }
                R.id.btn_add_good -> {
                    shoppingCartAdapter!!.addGood(position, mViewModel, this)
                }
            }
        }
    }

    /**
     * The empty view's button opens the product list route.
     */
    private fun setEmpty() {
        shoppingCartAdapter!!.setEmptyView(
                ShoppingCartEmptyView(mContext, View.OnClickListener {
                    ARouter.getInstance()
                        .build("/shopping/shopping_list")
                        .navigation()
                })
        )
    }

    /**
     * isRefresh is ignored; each load rebuilds the whole list.
     */
    override fun loadData(isRefresh: Boolean) {
        initData()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_close_money -> {
                gotoCreateOrder()
            }
            R.id.btn_select_good -> {
                // Applies the inverse of the button's current state to every item, then flips the
                // button to match.
                shoppingCartAdapter!!.allGoodsSelect(!(mBinding.btnSelectGood.isSelected))
                mBinding.btnSelectGood.isSelected = !mBinding.btnSelectGood.isSelected
            }
            R.id.btn_finish -> {
                finish()
            }
        }
    }

    private fun gotoCreateOrder() {
        if (mBinding.totalCount == "0") {
            OrderStateToast.newInstance(mContext).toastError("请选择要结算的商品")
        } else {

            val sources = ArrayList<String>()
            var sumPrice = 0.0
            var sumCount = 0
            // Walks the rows in order, adding each selected item to a running sum and writing that
            // sum into the next footer; for example, selected items of 2 × 10.0 and 1 × 5.5 leave
            // the footer with totalPrice 25.5 and purchaseQuantity 3.
            for (shoppingCartTypeBean in shoppingCartAdapter?.data!!) {
                val shoppingCartItem =
                    shoppingCartTypeBean.data as ShopCarListBean.Shop.ShoppingCartItem
                if (shoppingCartTypeBean.mItemType == ShoppingCartTypeBean.TYPE_SHOPPING_GOODS &&
                        shoppingCartItem.isSelected
                ) {
                    sumPrice += shoppingCartItem.purchaseQuantity.toDouble() * shoppingCartItem.unitPrice
                    sumCount += shoppingCartItem.purchaseQuantity
                    // Every selected item adds its shop id, so the list holds a single id
                    // repeated; a selected item from a second store shows the error toast and
                    // stops checkout.
                    if (sources.size == 0 || sources.contains(shoppingCartTypeBean.shopObjectId)) {
                        sources.add(shoppingCartTypeBean.shopObjectId!!)
                    } else {
                        OrderStateToast.newInstance(mContext).toastError("不支持跨店铺结算,请重新选择购买的商品！")
                        return
                    }
                } else if (shoppingCartTypeBean.mItemType == ShoppingCartTypeBean.TYPE_SHOPPING_FOOTER) {
                    // The footer holds the subtotal of the selected goods of its store
                    shoppingCartItem.totalPrice = sumPrice
                    shoppingCartItem.purchaseQuantity = sumCount
                    // Resetting at each footer keeps one store's subtotal from carrying into the
                    // next.
                    sumPrice = 0.0
                    sumCount = 0
                }
            }

            val listAdapter = ArrayList<ShoppingCartTypeBean>()
            val sourceSet = HashSet(sources)
            // Copies the header, footer and selected goods of the chosen store; the break skips an
            // unselected item because the set holds only one id.
            for (shoppingCartTypeBean in shoppingCartAdapter!!.data) {
                for (id in sourceSet) {
                    if (shoppingCartTypeBean.shopObjectId!! == id) {
                        val shoppingCartItem =
                            shoppingCartTypeBean.data as ShopCarListBean.Shop.ShoppingCartItem
                        if (shoppingCartTypeBean.mItemType == ShoppingCartTypeBean.TYPE_SHOPPING_GOODS &&
                                !shoppingCartItem.isSelected) {
                            break
                        }
                        listAdapter.add(shoppingCartTypeBean)
                    }
                }
            }
            // Posted sticky so that the order screen opened next can still receive the list after
            // it starts.
            EventBus.getDefault().postSticky(listAdapter)
            ARouter.getInstance().build("/shopping/shopping_sure_order").navigation()
        }
    }
}
