/*
 * Menu screen with a close button and two entries; each entry opens the ABOUT_DETAIL route with a
 * fixed URL constant and a fixed title.
 */
package melnoto.ui.userprivate.about

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.userprivate.FirstPermissionUtil
import melnoto.ui.userprivate.R
import melnoto.ui.userprivate.about.viewmodel.AboutUsViewModel
import melnoto.ui.userprivate.databinding.AboutUsActivityBinding
import melnoto.util.module_route.PrivateRoutePath
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * 类描述: 关于我们（关于我们、隐私政策两项）
 */
@Route(path = PrivateRoutePath.ABOUT_US)
class AboutUsActivity : BaseActivity<AboutUsActivityBinding>() {

    private val mViewModel by viewModel<AboutUsViewModel>()

    override fun getLayoutId(): Int = R.layout.about_us_activity

    override fun initView() {
        mBinding.vm = mViewModel
    }

    override fun onClick(v: View?) {
        // v!! throws if the view is null; unmatched ids do nothing.
        when (v!!.id) {
            R.id.btn_finish -> finish()
            R.id.btn_about_us -> toDetail(FirstPermissionUtil.ABOUT_US_URL, "关于我们")
            R.id.btn_private_rule -> toDetail(FirstPermissionUtil.PRIVATE_RULE_URL, "隐私政策")
        }
    }

    /**
     * The extra keys "url" and "title" must match the keys that AboutDetailActivity reads.
     */
    private fun toDetail(url: String, title: String) {
        ARouter.getInstance().build(PrivateRoutePath.ABOUT_DETAIL)
            .withString("url", url).withString("title", title).navigation()
    }

    /**
     * Nothing is fetched; the screen is static.
     */
    override fun loadData(isRefresh: Boolean) {}
}
