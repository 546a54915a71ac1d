/*
 * Shows the tracking history of one parcel. initView attaches the view model and creates the list
 * adapter, then loadData reads the tracking number and carrier code from the launching Intent and
 * asks the view model for the record. A successful result is bound to the layout and its tracks
 * fill the list, while an error shows a tip.
 */
package melnoto.ui.module_shopping.shopping.order.trafic

import android.view.View

import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.TraficDetailActivityBinding
import melnoto.ui.module_shopping.shopping.order.trafic.adapter.TraficListAdapter
import melnoto.ui.module_shopping.shopping.order.trafic.viewmodel.TraficDetailViewModel
import melnoto.ui.module_shopping.shopping.widget.OrderEmptyView

import org.koin.android.viewmodel.ext.android.viewModel

class TraficDetailActivity : BaseActivity<TraficDetailActivityBinding>() {
    private val mViewModel by viewModel<TraficDetailViewModel>()

    var traficListAdapter: TraficListAdapter? = null

    override fun getLayoutId(): Int = R.layout.trafic_detail_activity

    override fun initView() {
        mBinding.vm = mViewModel
        mBinding.title = "物流详情"
        initRecycler()
    }

    private fun initRecycler() {
        // loadData dereferences this adapter with !!, so initRecycler must run before any result
        // arrives.
        traficListAdapter =
                TraficListAdapter()
        mBinding.recyclerList.adapter = traficListAdapter
    }

    override fun loadData(isRefresh: Boolean) {
        // getStringExtra gives null when an extra is missing, and that null is passed on
        // unchanged.
        val expressNo = intent.getStringExtra("expressNo")
        val companyCode = intent.getStringExtra("companyCode")
        mViewModel.getTraficDetail(expressNo, companyCode)
            .bindLifeCycle(this)
            .subscribe({
                mBinding.data = it
                traficListAdapter!!.setNewData(it.tracks)
                // Set again on each successful load, after the data; its text says that no
                // tracking information exists yet.
                traficListAdapter!!.emptyView = OrderEmptyView(mContext, "暂无物流信息！")
            }, {
                // Falls back to toString when the throwable has no message, so the tip is never
                // blank.
                showErrorTips(it.message ?: it.toString())
            })

    }

    /**
     * Every click routed here closes the screen, whatever view sent it.
     */
    override fun onClick(v: View?) {
        finish()
    }
}
