/*
 * Runs the checkout screen: the user picks the Alipay button or the bank button, then a payment
 * element is fetched either by paying the order id passed in the intent or by creating an order
 * from a sticky EventBus bean. The element is handed to UnifyPayPlugin or UPPayAssistEx, which
 * leave the app. When the activity resumes, it polls the order status and opens
 * ShopPayStateActivity with a success flag. The fields startPay, orderNo, checkTimes and mHandler
 * carry that flow across callbacks, and onDestroy clears pending polls and sticky events.
 */
package melnoto.ui.module_shopping.shopping.pay.pay

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.chinaums.pppay.unify.UnifyPayListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.unionpay.UPPayAssistEx
import com.wj.ktutils.AnkoInternals

import melnoto.ui.module_core.aop.annotation.SingleClick
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.PayTypeActivityBinding
import melnoto.ui.module_shopping.shopping.order.bean.CreateOrderBean
import melnoto.ui.module_shopping.shopping.order.bean.CreateOrderResponceBean
import melnoto.ui.module_shopping.shopping.order.bean.CreateSingleOrderBean
import melnoto.ui.module_shopping.shopping.pay.pay.viewmodel.PayTypeViewModel
import melnoto.ui.module_shopping.shopping.pay.state.ShopPayStateActivity
import melnoto.ui.module_shopping.widget.LoadingDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.viewmodel.ext.android.viewModel

class PayTypeActivity : BaseActivity<PayTypeActivityBinding>(), UnifyPayListener {
    override fun getLayoutId(): Int {
        return R.layout.pay_type_activity
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering delivers any pending sticky CreateOrderBean or CreateSingleOrderBean right
        // away on the main thread, so the bean fields can be filled before the pay button is
        // pressed.
        EventBus.getDefault().register(this)
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * Stored only; onClick reads it when the pay button is pressed.
     */
    fun onEventOrder(data: CreateOrderBean) {
        createOrderBean = data
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    fun onSingleEventOrder(data: CreateSingleOrderBean) {
        createSingleOrderBean = data
    }

    var createOrderBean: CreateOrderBean? = null
    var createSingleOrderBean: CreateSingleOrderBean? = null
    override fun initView() {
        mBinding.vm = mViewModel
        mBinding.title = "收银台"
        loadingDialog = LoadingDialog.getInstance(mContext)
        // Falls back to 0.0 when the caller passes no money extra.
        mBinding.total = intent.getDoubleExtra("money", 0.0)
        // The selected state of the two pay buttons is the only record of the chosen channel;
        // onClick and startPay both read it.
        mBinding.btnPayAlipay.isSelected = true
        // Makes this activity the receiver of plugin results in onResult.
        UnifyPayPlugin.getInstance(this).setListener(this)
    }

    private val mViewModel: PayTypeViewModel by viewModel()

    @SingleClick
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_finish -> {
                finish()
            }
            R.id.btn_to_pay -> {
                showLoadingDialog()//支付极速下单

                if (intent.hasExtra("id")) {
                    val stringExtra = intent.getStringExtra("id")
                    // The pay type is "2" when the Alipay button is selected, otherwise "6"; the
                    // bean branches below send the same choice as an Int.
                    mViewModel.payOrder(
                        stringExtra, if (mBinding.btnPayAlipay.isSelected) "2" else "6"
                    ).bindLifeCycle(this).subscribe({
                        orderNo = intent.getStringExtra("id")
                        // The response's orderNo is replaced with the intent id, so startPay
                        // stores the same id that polling later queries.
                        it.orderNo = intent.getStringExtra("id")
                        startPay(it)
                    }, { payError(it) })
                }



                if (createOrderBean != null || createSingleOrderBean != null) {
                    //支付创建订单
                    if (createOrderBean != null) {
                        createOrderBean!!.payType = if (mBinding.btnPayAlipay.isSelected) 2 else 6
                        mViewModel.createOrder(
                            createOrderBean!!
                        ).bindLifeCycle(this).subscribe({
                            startPay(it)
                        }, { payError(it) })
                    } else if (createSingleOrderBean != null) {
                        createSingleOrderBean!!.payType =
                            if (mBinding.btnPayAlipay.isSelected) 2 else 6
                        mViewModel.createOrder(
                            createSingleOrderBean!!
                        ).bindLifeCycle(this).subscribe({
                            startPay(it)
                        }, { payError(it) })
                    }
                }
            }

            R.id.btn_pay_alipay -> {
                mBinding.btnPayAlipay.isSelected = true
                mBinding.btnPayBank.isSelected = false
            }
            R.id.btn_pay_bank -> {
                mBinding.btnPayAlipay.isSelected = false
                mBinding.btnPayBank.isSelected = true
            }
        }
    }

    private fun payError(it: Throwable) {
        dissMissLoadingDialog()
        // Falls back to toString() when the throwable has no message.
        showErrorTips(it.message ?: it.toString())
    }

    private fun startPay(it: CreateOrderResponceBean) {
        // orderNo and startPay are set before the external payment starts, so onResume can poll
        // once the user comes back.
        orderNo = it.orderNo
        startPay = true
        if (mBinding.btnPayAlipay.isSelected) {
            payAliPay(it.payElement)
        } else {
            payCloudQuickPay(it.payElement)
        }
    }

    override fun onResume() {
        super.onResume()

        // After a payment has started, every later resume triggers another status query.
        if (startPay) {
            chengPayState()
        }
    }

    var orderNo = ""

    var loadingDialog: LoadingDialog? = null


    var startPay = false
    var mHandler = Handler()
    /**
     * Retries polling while checkTimes is below 3. For example, from 0 the first three runs raise
     * it to 1, 2 and 3 and query each time; the fourth run opens the result screen with
     * success=false.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (checkTimes < 3) {
                checkTimes++
                chengPayState()
            } else {
                runOnUiThread {
                    dissMissLoadingDialog()
                    mHandler.removeCallbacksAndMessages(null)
                    AnkoInternals.internalStartActivity(this@PayTypeActivity, ShopPayStateActivity::class.java, arrayOf("id" to orderNo, "success" to false))
                    finish()
                }
            }
        }
    }

    /**
     * Maps the returned orderStatus: 6 goes to the failure screen, 1 re-polls in 2000 ms with the
     * dialog still shown, and any other value goes to the success screen.
     */
    internal fun chengPayState() {
        if(orderNo!=null){
            //查询交易状态
            showLoadingDialog()
            mViewModel.checkPayState(orderNo).bindLifeCycle(this@PayTypeActivity).subscribe(
                {

                    if (it.orderStatus == 6) {
                        //支付失败
                        dissMissLoadingDialog()
                        // Clears queued runnables before leaving, so no poll fires after finish().
                        mHandler.removeCallbacksAndMessages(null)
                        AnkoInternals.internalStartActivity(this, ShopPayStateActivity::class.java, arrayOf("id" to orderNo, "success" to false))
                        finish()
                    }else if (it.orderStatus == 1) {//等待支付
                            mHandler.postDelayed(runnable, 2000)
                    } else {
                        dissMissLoadingDialog()
                        mHandler.removeCallbacksAndMessages(null)
                        AnkoInternals.internalStartActivity(this, ShopPayStateActivity::class.java, arrayOf("id" to orderNo, "success" to true))
                        finish()
                    }

                },
                {
                    // This error path closes the dialog and schedules another poll, bounded by checkTimes.
                    dissMissLoadingDialog()
                    mHandler.postDelayed(runnable, 2000)
                    showErrorTips(it.message ?: it.toString())
                }
            )
        }

    }


    private fun payAliPay(parms: String) {
        val request = UnifyPayRequest()
        request.payChannel = "02"
        // The payElement string from the server is passed through unchanged.
        request.payData = parms
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)
    }

    private fun payCloudQuickPay(appPayRequest: String) {
        var tn = ""
        try {
            val obj = JSONObject(appPayRequest)
            // If parsing fails, the exception is only logged, and startPay below still runs with
            // tn not taken from the response.
            tn = obj.getString("tn")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        /*
         *************** * 发起云闪付支付 * mMode参数解释： * 0 - 启动银联正式环境 * 1 - 连接银联测试环境
         ***************
         */
        UPPayAssistEx.startPay(
            this,
            null,
            null,
            tn,
            "00"
        )    //0表示 银联正式环境 1表示 银联测试环境
    }

    override fun onResult(resultCode: String?, error: String?) {
        // Success only sets startPay; the outcome is confirmed by polling in onResume, not here.
        if (resultCode == "0000") {
            //成功
            startPay = true
        } else {
            showErrorTips(error!!)
            dissMissLoadingDialog()
            //失败
        }
    }

    /**
     * Shared by every poll and never reset, so the three-retry limit covers the whole lifetime of
     * the activity.
     */
    var checkTimes = 0
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears every sticky event on the default bus, so a later checkout does not receive an
        // old order bean.
        EventBus.getDefault().removeAllStickyEvents();
        // Stops pending polls so the runnable cannot start activities after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null)

    }


    /**
     * @Description:关闭进度条
     */
    internal fun dissMissLoadingDialog() {
        // loadingDialog is assigned in initView, so calling this before initView throws.
        loadingDialog!!.dismiss()
    }

    /**
     * @Description:显示进度条
     */
    private fun showLoadingDialog() {
        loadingDialog!!.show()
    }
}
