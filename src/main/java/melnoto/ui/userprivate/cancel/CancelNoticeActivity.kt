/*
 * Shows the cancellation notice for the masked phone number. Next forwards the phone to the
 * verification route only when the agreement checkbox is ticked; otherwise an error toast appears.
 * Ticking the checkbox also opens the rules page.
 */
package melnoto.ui.userprivate.cancel

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_core.widget.ToastUtil
import melnoto.ui.userprivate.FirstPermissionUtil
import melnoto.ui.userprivate.R
import melnoto.ui.userprivate.cancel.viewmodel.CancelNoticeViewModel
import melnoto.ui.userprivate.databinding.CancelNoticeActivityBinding
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * 类描述: 账号注销-通知界面
 */
@Route(path = "/private_rule/cancel_notice")
class CancelNoticeActivity : BaseActivity<CancelNoticeActivityBinding>() {

    /**
     * ARouter injects this from the "phone" extra, and it is passed on unchanged to the
     * verification screen.
     */
    @Autowired(name = "phone")
    @JvmField
    var phone = ""

    private val mViewModel by viewModel<CancelNoticeViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.cancel_notice_activity
    }

    override fun initView() {
        mBinding.vm = mViewModel
        // Wraps the masked number, e.g. 138****5678, in the notice sentence. It needs at least 11
        // characters or substring throws.
        mBinding.tvUserPhone.text = StringBuilder().append("将").append(phone.substring(0, 3))
                .append("****")
                .append(phone.substring(7, 11)).append("所绑定的账号注销").toString()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_finish -> finish()
            R.id.btn_cancel_next ->
                //下一步
                if (mBinding.ckUserCancelRule.isChecked) {
                    ARouter.getInstance().build("/private_rule/cancel_check")
                            .withString("phone", phone)
                            .navigation()
                } else {
                    ToastUtil.newInstance(mContext).toastError("请确认同意用户注销协议！")
                }
            // A CompoundButton toggles before its click listener runs. So the rules page opens
            // only when this click ticks the box, not when it clears it.
            R.id.ck_user_cancel_rule ->
                //跳转注销规则
                if (mBinding.ckUserCancelRule.isChecked) {
                    // Opens the detail route with CANCEL_RULE_URL and a fixed title.
                    ARouter.getInstance().build("/private_rule/about_detail")
                            .withString("url", FirstPermissionUtil.CANCEL_RULE_URL)
                            .withString("title", "用户注消协议")
                            .navigation()
                }
        }
    }

    override fun loadData(isRefresh: Boolean) {
    }
}
