/*
 * Shows a centered dialog sized to its content that closes itself one second after each show. The
 * constructor inflates the layout and centers the window. show() narrows the window to the screen
 * width minus 180 dp and starts a one-shot countdown that dismisses the dialog. Detaching from the
 * window cancels any countdown still pending.
 */
package melnoto.ui.module_shopping.shopping.widget

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import melnoto.ui.module_shopping.R
import module.ui.dropmenu.ScreenUtil

class AddShoppingCartDialog(context: Context) : Dialog(context, R.style.travel_agency_dialog)  {
    /**
     * Copy of the constructor context, read by show() for screen metrics.
     */
    var mContext: Context? = null
    private var timer: CountDownTimer? = null

    init {
        mContext = context
        initView()
    }

    private fun initView() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_add_to_shoppingcart, null)
        setContentView(view)
        val window = window
        window!!.setGravity(Gravity.CENTER)
    }

    override fun show() {
        super.show()
        val window = window
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.gravity = Gravity.CENTER
        // Example: a 1080 px wide screen at density 3 turns 180 dp into 540 px, so the dialog is
        // 540 px wide.
        lp.width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 180f)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
        // Because any earlier timer is cancelled first, calling show() again restarts the full
        // second.
        timer?.cancel()
        // The interval equals the total time, so only onFinish does any work.
        timer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                this@AddShoppingCartDialog.dismiss()
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
