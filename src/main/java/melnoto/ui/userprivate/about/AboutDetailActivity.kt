/*
 * Shows a detail screen. It binds the view model and the "title" extra, then loads the "url" extra
 * into webAboutDetail; only the close button is handled.
 */
package melnoto.ui.userprivate.about

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.userprivate.R
import melnoto.ui.userprivate.about.viewmodel.AboutDetailViewModel
import melnoto.ui.userprivate.databinding.AboutDetailActivityBinding
import melnoto.util.module_route.PrivateRoutePath
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * 类描述: 协议/政策详情（extras "url"、"title"）
 */
@Route(path = PrivateRoutePath.ABOUT_DETAIL)
class AboutDetailActivity : BaseActivity<AboutDetailActivityBinding>() {

    private val mViewModel by viewModel<AboutDetailViewModel>()

    override fun getLayoutId(): Int = R.layout.about_detail_activity

    override fun initView() {
        mBinding.vm = mViewModel
        // A missing extra becomes an empty string rather than null, both for the title and for the
        // address that is loaded.
        mBinding.title = intent.getStringExtra("title") ?: ""
        mBinding.webAboutDetail.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onClick(v: View?) {
        // v!! throws if the view is null; ids other than btn_finish are ignored.
        when (v!!.id) {
            R.id.btn_finish -> finish()
        }
    }

    override fun loadData(isRefresh: Boolean) {}
}
