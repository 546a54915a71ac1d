/*
 * Runs the phone-verification step of account cancellation. It shows the masked phone number and
 * asks the view model for an SMS code, then starts a per-second countdown that keeps the send
 * button disabled until it reaches zero. The next button is enabled only while the code field has
 * text. Pressing it checks the code, and on success a confirmation dialog runs the cancellation.
 * Every request is bound to the activity lifecycle, and each failure shows a toast with the
 * throwable's message, or its string form when the message is null.
 */
package melnoto.ui.userprivate.cancel

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.wj.eventbus.WjEventBus
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_core.widget.ToastUtil
import melnoto.ui.userprivate.R
import melnoto.ui.userprivate.cancel.viewmodel.CancelCheckViewModel
import melnoto.ui.userprivate.databinding.CancelCheckActivityBinding
import melnoto.ui.userprivate.widget.dialog.ImportanceDialog
import io.reactivex.functions.Consumer
import java.util.Timer
import java.util.TimerTask
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * 类描述: 账号注销-手机验证界面
 */
@Route(path = "/private_rule/cancel_check")
class CancelCheckActivity : BaseActivity<CancelCheckActivityBinding>() {

    /**
     * Koin injects this view model lazily on first access; all three network calls go through it.
     */
    private val mViewModel by viewModel<CancelCheckViewModel>()

    /**
     * Holds the running countdown. It is replaced on each successful code request and cancelled
     * when the count reaches zero or the activity is destroyed.
     */
    var timer: Timer? = null

    /**
     * Seconds left before another code may be requested. It is set to 60 on success and lowered by
     * one on each tick.
     */
    var endTime = 0

    /**
     * ARouter fills this from the "phone" extra. The masking below needs at least 11 characters,
     * so "13812345678" becomes "138****5678", and a shorter value makes substring throw.
     */
    @Autowired(name = "phone")
    @JvmField
    var phone = ""

    companion object {
        /**
         * Key posted on WjEventBus with an empty payload after a successful cancellation, so
         * subscribers can log the user out.
         */
        val EXITLOGIN = "exitlogin"
    }

    override fun getLayoutId(): Int {
        return R.layout.cancel_check_activity
    }

    override fun initView() {
        mBinding.vm = mViewModel
        mBinding.tvUserPhone.text = StringBuilder().append(phone.substring(0, 3)).append("****")
                .append(phone.substring(7, 11)).toString()

        mBinding.editPhoneCode.addTextChangedListener(object : TextWatcher {
            // Only emptiness is checked, so any non-empty input, of any length or format, enables
            // the next button.
            override fun afterTextChanged(s: Editable?) {
                if (null == s || s.isEmpty()) {
                    mBinding.btnCheckNext.isEnabled = false
                } else {
                    mBinding.btnCheckNext.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_finish -> finish()
            R.id.btn_send_code -> {
                val single = mViewModel.getPhoneCode(phone)
                single.bindLifeCycle(this@CancelCheckActivity)
                        .subscribe(Consumer {
                            endTime = 60
                            // Cancels any earlier countdown so that two timers never lower the
                            // same counter after repeated sends.
                            timer?.cancel()
                            timer = Timer()
                            // With delay 0 and period 1000, the first tick runs at once. The label
                            // shows 59s immediately, and after 60 ticks the count hits 0 and the
                            // button is restored.
                            timer!!.schedule(object : TimerTask() {
                                override fun run() {
                                    endTime--
                                    runOnUiThread {
                                        if (endTime == 0) {
                                            timer!!.cancel()
                                            mBinding.btnSendCode.isEnabled = true
                                            mBinding.btnSendCode.text = "发送验证码"
                                        } else {
                                            mBinding.btnSendCode.isEnabled = false
                                            mBinding.btnSendCode.text =
                                                    StringBuilder().append(endTime)
                                                            .append("s后再次发送").toString()
                                        }
                                    }
                                }
                            }, 0, 1000)
                        }, Consumer {
                            ToastUtil.newInstance(mContext).toastError(it.message ?: it.toString())
                        })
            }
            R.id.btn_check_next -> {
                // Sends the phone and the current code text; the confirmation dialog appears only
                // if this check succeeds.
                val single = mViewModel.checkPhoneCode(phone, mBinding.editPhoneCode.text.toString())
                single.bindLifeCycle(this@CancelCheckActivity)
                        .subscribe(Consumer {
                            showPhoneCheckDialog()
                        }, Consumer {
                            ToastUtil.newInstance(mContext).toastError(it.message ?: it.toString())
                        })

            }
        }
    }

    private fun showPhoneCheckDialog() {
        val phoneNumber = StringBuilder().append(phone.substring(0, 3)).append("****")
                .append(phone.substring(7, 11)).toString()
        // The dialog gets the masked number for display and the raw phone, and it calls sureCancel
        // when the user confirms.
        ImportanceDialog(mContext, phoneNumber, phone, object : ImportanceDialog.SureCancelListener {
            override fun sureCancel() {
                val single = mViewModel.cancelUser(phone)
                single.bindLifeCycle(this@CancelCheckActivity)
                        .subscribe(Consumer {
                            // Navigates to the success page, broadcasts the logout event, then
                            // finishes, so back navigation cannot return to this screen.
                            ARouter.getInstance().build("/private_rule/cancel_success").navigation()
                            //退出登录
                            WjEventBus.getInit().post(EXITLOGIN,"")
                            finish()
                        }, Consumer {
                            ToastUtil.newInstance(mContext).toastError(it.message ?: it.toString())
                        })
            }
        }).show()
    }

    /**
     * Nothing loads up front; every request here starts from a click.
     */
    override fun loadData(isRefresh: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no further ticks touch this activity's views after destruction.
        timer?.cancel()
    }
}
