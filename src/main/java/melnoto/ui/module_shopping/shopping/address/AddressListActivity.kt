/*
 * Lists the user's saved delivery addresses and lets them pick, edit, delete or add one. Each
 * onResume asks the view model for the list, showing the loading dialog until it succeeds or
 * fails. Tapping an entry's content posts that address on the default EventBus and closes the
 * screen. Edit and add both open EditAddAddressActivity with a boolean flag, and delete removes
 * the row after the view model's call succeeds.
 */
package melnoto.ui.module_shopping.shopping.address

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.wj.ktutils.AnkoInternals

import melnoto.ui.module_core.aop.annotation.SingleClick
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.AddressListActivityBinding
import melnoto.ui.module_shopping.shopping.address.adapter.AddressListAdapter
import melnoto.ui.module_shopping.shopping.address.viewmodel.AddressListViewModel
import melnoto.ui.module_shopping.shopping.widget.OrderEmptyView
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast
import melnoto.ui.module_shopping.widget.LoadingDialog

import org.greenrobot.eventbus.EventBus
import org.koin.android.viewmodel.ext.android.viewModel

class AddressListActivity : BaseActivity<AddressListActivityBinding>() {

    private val mViewModel by viewModel<AddressListViewModel>()
    var addressAdapter: AddressListAdapter? = null
    var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.address_list_activity
    }

    override fun initView() {
        mBinding.vm = mViewModel
        mBinding.title = "我的收货地址"
        // The show and dismiss helpers dereference this with !!, so it must be assigned before
        // onResume starts the first fetch.
        loadingDialog = LoadingDialog.getInstance(mContext)
        initRecycler()
    }

    private fun initRecycler() {
        addressAdapter = AddressListAdapter()
        mBinding.recyclerList.adapter = addressAdapter
        addressAdapter!!.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.content -> {
                    // The tapped AddressPostBean itself is the event, so any subscriber for that
                    // type receives the chosen address before this screen finishes.
                    EventBus.getDefault().post(addressAdapter!!.getItem(i))
                    finish()
                }
                R.id.btn_edit_address -> {
                    // The flag extra is keyed by a string resource: true here for editing, false
                    // in onClick for adding, and only editing also passes the address objectId as
                    // "id".
                    AnkoInternals.internalStartActivity(
                        this, EditAddAddressActivity::class.java, arrayOf(
                            getString(R.string.string_address_edit) to true,
                            "id" to addressAdapter!!.getItem(i)!!.objectId
                        )
                    )
                }
                R.id.right -> {
                    mViewModel.deleteAddress(addressAdapter!!.getItem(i)!!.objectId, i)
                        .bindLifeCycle(this as LifecycleOwner)
                        .subscribe({
                            // The value the delete call emits is handed straight to remove, so it
                            // is what picks the row to drop, not the tapped position i.
                            addressAdapter!!.remove(it)
                        }, {
                            OrderStateToast.newInstance(mContext).toastError(it.message ?: it.toString())
                        })
                }
            }
        }
        addressAdapter!!.setOnItemClickListener { _, _, _ ->
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume rather than initView makes changes from EditAddAddressActivity
        // appear when the user returns.
        initAddressData()
    }

    private fun initAddressData() {
        showLoadingDialog()
        mViewModel.getAddressList()
            .bindLifeCycle(this as LifecycleOwner)
            .subscribe({
                dissMissLoadingDialog()
                // With extra "a1" and items a1 and b2, only a1 gets isSelected; without the extra
                // none is marked.
                it.forEach { addressPostBean ->
                    if (intent.hasExtra("id")) {
                        if (intent.getStringExtra("id") == addressPostBean.objectId) {
                            addressPostBean.isSelected = true
                        }
                    }
                }
                addressAdapter!!.setNewData(it)
                addressAdapter!!.emptyView = OrderEmptyView(mContext, "还没有添加地址哦！")
            }, {
                // The dialog is dismissed on failure too, or it would stay up over the list.
                dissMissLoadingDialog()
                OrderStateToast.newInstance(mContext).toastError(it.message ?: it.toString())
            })
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_finish -> {
                finish()
            }
            R.id.btn_add_new_address -> {
                AnkoInternals.internalStartActivity(
                    this, EditAddAddressActivity::class.java,
                    arrayOf(getString(R.string.string_address_edit) to false)
                )
            }
        }
    }

    private fun dissMissLoadingDialog() {
        loadingDialog!!.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog!!.show()
    }

    override fun loadData(isRefresh: Boolean) {
    }
}
