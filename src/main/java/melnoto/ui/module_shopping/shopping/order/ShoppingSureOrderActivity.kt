/*
 * Shows the order confirmation screen. A sticky EventBus list of cart rows fills the adapter and
 * sets the total and count, the default address is loaded through the view model, and addresses
 * chosen elsewhere arrive as AddressPostBean events. Submitting builds a single-product or a cart
 * order bean from the adapter rows, posts it sticky, opens PayTypeActivity with the total and
 * finishes this screen. The activity is on the default bus from onCreate to onDestroy, and
 * onDestroy also clears every sticky event on that bus.
 */
package melnoto.ui.module_shopping.shopping.order

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.wj.ktutils.startActivity
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.ShoppingSureOrderActivityBinding
import melnoto.ui.module_shopping.shopping.address.AddressListActivity
import melnoto.ui.module_shopping.shopping.address.AddressPostBean
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean
import melnoto.ui.module_shopping.shopping.bean.ShoppingCartTypeBean
import melnoto.ui.module_shopping.shopping.order.adapter.ShoppingSureOrderAdapter
import melnoto.ui.module_shopping.shopping.order.bean.CreateOrderBean
import melnoto.ui.module_shopping.shopping.order.bean.CreateSingleOrderBean
import melnoto.ui.module_shopping.shopping.order.viewmodel.ShoppingSureOrderViewModel
import melnoto.ui.module_shopping.shopping.pay.pay.PayTypeActivity
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast
import melnoto.ui.module_shopping.widget.LoadingDialog
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.viewmodel.ext.android.viewModelByClass
import org.koin.core.parameter.emptyParameterDefinition

@Route(path = "/shopping/shopping_sure_order")
class ShoppingSureOrderActivity : BaseActivity<ShoppingSureOrderActivityBinding>() {

    private val mViewModel: ShoppingSureOrderViewModel by viewModelByClass(ShoppingSureOrderViewModel::class, null, null, null, emptyParameterDefinition())
    /**
     * Created in initRecycler. onEventPost, the money listener and goToCreateOrder all dereference
     * it with !!, so none of them may run before initRecycler.
     */
    var sureAdapter: ShoppingSureOrderAdapter?= null
    var loadingDialog: LoadingDialog?= null
    var createSingleOrderBean:CreateSingleOrderBean?=null
    override fun getLayoutId(): Int {
        return R.layout.shopping_sure_order_activity
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus delivers a pending sticky cart list to onEventPost during this call, so
        // sureAdapter must already exist by then.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        //清除黏性事件
        EventBus.getDefault().removeAllStickyEvents()
    }
    override fun initView() {
        mBinding.apply {
            vm = mViewModel
            title = "确认订单"
        }
        loadingDialog = LoadingDialog.getInstance(mContext)
        initRecycler()
    }
    private fun initRecycler() {
        // The buy-single intent flag sets the adapter's mode and later chooses the order type in
        // goToCreateOrder. The listener recomputes the total from the adapter's current rows.
        sureAdapter = ShoppingSureOrderAdapter(intent.getBooleanExtra(getString(R.string.string_buy_single),false),object :ShoppingSureOrderAdapter.MoneyChangeListener{
            override fun moneyChange() {
                changeOrderMoney(sureAdapter!!.data)
            }
        })
        mBinding.recyclerList.apply {
            adapter = sureAdapter
        }

        (mBinding.recyclerList.itemAnimator as SimpleItemAnimator).apply { supportsChangeAnimations = false }
        initData()
    }
    private fun initData() {
    }
    override fun onResume() {
        super.onResume()
    }
    override fun loadData(isRefresh: Boolean) {
        initDefaultData()
    }
    /**
     * 初始化默认地址
     */
    private fun initDefaultData() {
        mViewModel.isDefaultAddress().bindLifeCycle(this).subscribe(object :Consumer<AddressPostBean>{
            override fun accept(bean: AddressPostBean?) {
                // Only a default address fills the address block. A null or non-default bean shows
                // the add-address entry instead, and a null isDefault throws here.
                if (bean != null && bean.isDefault!!) {
                    mBinding.lnChangeAddress.visibility = View.VISIBLE
                    mBinding.lnAddNewaddress.visibility = View.GONE
                    mBinding.address = bean
                    mBinding.imgAddressDefault.visibility = if(bean.isDefault!!) View.VISIBLE else View.GONE
                }else {
                    mBinding.lnChangeAddress.visibility = View.GONE
                    mBinding.lnAddNewaddress.visibility = View.VISIBLE
                }
            }
        },object : Consumer<Throwable> {
            override fun accept(e: Throwable?) {
                // An error whose message is exactly the empty-data text means no address is stored
                // and is not shown as a failure. Any other error is toasted with its message, or
                // with its toString when the message is null.
                if (e!!.message.equals("数据为空")) {
                    mBinding.lnChangeAddress.visibility = View.GONE
                    mBinding.lnAddNewaddress.visibility = View.VISIBLE
                } else{
                    OrderStateToast.newInstance(mContext).toastError(e.message ?: e.toString())
                }
            }

        })
    }
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.btn_finish -> finish()
            // Reachable only while an address is bound, since the address and its objectId are
            // both dereferenced with !!.
            R.id.ln_change_address ->
                startActivity<AddressListActivity>("id" to mBinding.address!!.objectId!!)
            R.id.ln_add_newaddress ->
                startActivity<AddressListActivity>()
            R.id.btn_post_order ->
                goToCreateOrder()
        }
    }
    /**
     * Needs a bound address. Every row's data is cast to ShoppingCartItem before its type is
     * checked, so each row must hold one. Footer rows supply the store message through
     * productName. In single-buy mode, the last goods row's product and SKU ids win. In cart mode,
     * each goods row's objectId is collected and the last remaining row supplies shopObjectId.
     */
    private fun goToCreateOrder() {
        if (mBinding.address != null) {
            if (intent.getBooleanExtra(getString(R.string.string_buy_single),false)){
                var productObjectId: String? =""
                var productSKUObjectId: String? =""
                var storemessage: String? = ""
                for (index in sureAdapter!!.data.indices) {
                    val item = sureAdapter!!.data[index].data as ShopCarListBean.Shop.ShoppingCartItem
                    if (sureAdapter!!.data[index].mItemType == ShoppingCartTypeBean.TYPE_SHOPPING_FOOTER){
                        storemessage = item.productName
                    } else if (sureAdapter!!.data[index].mItemType == ShoppingCartTypeBean.TYPE_SHOPPING_GOODS){
                        productObjectId = item.productObjectId
                        productSKUObjectId = item.productSKUObjectId
                    } else{
                        if (sureAdapter!!.data[index].shopObjectId == null)
                            throw NullPointerException()
                    }
                }
                // The count is set by changeOrderMoney from footer rows. With no footer row it
                // stays null and !! throws here.
                createSingleOrderBean = CreateSingleOrderBean(mBinding.address!!.objectId,0,productObjectId,productSKUObjectId,mBinding.count!!,storemessage)
                // Posted sticky so that PayTypeActivity, started next, can pick up the bean after
                // it registers.
                EventBus.getDefault().postSticky(createSingleOrderBean)
                startActivity<PayTypeActivity>("money" to mBinding.total)
                finish()

            }else{
                var datas = arrayListOf<String?>()
                var storemessage: String? = ""
                var shopObjectId: String = ""
                for (index in sureAdapter!!.data.indices) {
                    val item = sureAdapter!!.data[index].data as ShopCarListBean.Shop.ShoppingCartItem
                    if (sureAdapter!!.data[index].mItemType == ShoppingCartTypeBean.TYPE_SHOPPING_FOOTER){
                        storemessage = item.productName
                    } else if (sureAdapter!!.data[index].mItemType == ShoppingCartTypeBean.TYPE_SHOPPING_GOODS){
                        datas.add(item.objectId)
                    } else{
                        shopObjectId = sureAdapter!!.data[index].shopObjectId?:throw NullPointerException()
                    }
                }
                val createOrderBean = CreateOrderBean(datas,mBinding.address!!.objectId,0,storemessage,shopObjectId)
                EventBus.getDefault().postSticky(createOrderBean)
                startActivity<PayTypeActivity>("money" to mBinding.total)
                finish()
            }
        } else {
            OrderStateToast.newInstance(mContext).toastError("请选择收货地址")
        }

    }
    /**
     * Because it is sticky, a list posted before this screen opened still arrives on register. It
     * replaces the adapter rows and then recomputes the total.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventPost(datas: ArrayList<ShoppingCartTypeBean>) {
        sureAdapter!!.setNewData(datas)
        changeOrderMoney(datas)
    }
    /**
     * Sums totalPrice over footer rows only and ignores goods rows. The count ends as the last
     * footer's purchaseQuantity. For example, footers with totals of 30.0 and 12.5 give a total of
     * 42.5.
     */
    private fun changeOrderMoney(datas: MutableList<ShoppingCartTypeBean>) {
        var money = 0.0
        for (data in datas.indices) {
            if (datas[data].mItemType == ShoppingCartTypeBean.TYPE_SHOPPING_FOOTER) {
                money += (datas[data].data as ShopCarListBean.Shop.ShoppingCartItem).totalPrice
                mBinding.count = (datas[data].data as ShopCarListBean.Shop.ShoppingCartItem).purchaseQuantity
            }
        }
        mBinding.total = money
    }
    /**
     * This event is not sticky, so an address posted while this activity is unregistered is lost.
     * A null isDefault throws at the visibility line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAddress(data: AddressPostBean) {
        mBinding.address = data
        mBinding.lnChangeAddress.visibility = View.VISIBLE
        mBinding.lnAddNewaddress.visibility = View.GONE
        mBinding.imgAddressDefault.visibility = if(data.isDefault!!) View.VISIBLE else View.GONE
    }
    /**
     * Both dialog helpers depend on initView having assigned loadingDialog, otherwise !! throws.
     */
    private fun dissMissLoadingDialog() {
        loadingDialog!!.dismiss()
    }
    private fun showLoadingDialog() {
        loadingDialog!!.show()
    }
}
