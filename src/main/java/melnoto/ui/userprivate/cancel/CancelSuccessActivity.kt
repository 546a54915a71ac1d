/*
 * Routed screen that binds an empty view model to its layout, loads no data, and closes when
 * either of its two buttons is clicked, going to the main activity route through the overridden
 * finish.
 */
package melnoto.ui.userprivate.cancel

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.userprivate.R
import melnoto.ui.userprivate.cancel.viewmodel.CancelSuccessViewModel
import melnoto.ui.userprivate.databinding.CancelSuccessActivityBinding

import org.koin.android.viewmodel.ext.android.viewModel

@Route(path = "/private_rule/cancel_success")
class CancelSuccessActivity : BaseActivity<CancelSuccessActivityBinding>() {

    private val mViewModel by viewModel<CancelSuccessViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.cancel_success_activity
    }

    override fun initView() {
        mBinding.vm = mViewModel
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_finish -> {
                finish()
            }
            // Both buttons end the same way, since finish here is the override below, which
            // navigates to the main activity before closing.
            R.id.btn_know -> {
                finish()
            }
        }
    }

    // Leaving this screen always returns to the main activity
    override fun finish() {
        ARouter.getInstance().build("/main/main_activity").navigation()
        super.finish()
    }

    /**
     * The screen has no data to load or refresh.
     */
    override fun loadData(isRefresh: Boolean) {}
}
