/*
 * Shows short, centered toasts with an icon and a message for order results. The companion keeps
 * one shared instance plus the application context from the latest newInstance call. Each
 * shorthand method passes that context and a state code to toast(). toast() maps the code to a
 * drawable and text, inflates toast_order_state and shows it. newInstance must run before any
 * shorthand method, or mContext!! throws.
 */
package melnoto.ui.module_shopping.shopping.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import melnoto.ui.module_shopping.R

class OrderStateToast {

    /**
     * The codes are plain values compared one by one in toast(). TOTAL_GOOD being 8 while
     * ADD_SUCCESS is 7 has no effect on matching.
     */
    companion object {
        //取消订单
        val ORDER_CANCEL: Int  = 0
        //确认收货
        val SURE_ORDER: Int  = 1
        //删除订单
        val DELETE_ORDER: Int  = 2
        //信息提交失败
        val POST_ERROR: Int  = 3
        //网络错误
        val NET_ERROR: Int  = 4
        //请稍后重试
        val AFTER_RETRY: Int  = 5
        //自定义错误
        val TOTAL_ERROR: Int  = 6
        //自定义正确
        val TOTAL_GOOD: Int  = 8
        //添加成功
        val ADD_SUCCESS: Int  = 7

        /**
         * Holds the application context set by the latest newInstance call. Every shorthand method
         * on the shared instance reads it.
         */
        var mContext: Context? = null
        var orderStateToast: OrderStateToast? = null

        /**
         * Every call returns the same shared instance but replaces the stored context. The
         * shorthand methods then use the most recent caller's application context.
         */
        fun newInstance(mContext: Context): OrderStateToast {
            if (orderStateToast == null) {
                orderStateToast = OrderStateToast()
            }
            this.mContext = mContext.applicationContext
            return orderStateToast!!
        }
    }

    @SuppressLint("InflateParams")
    fun toast(mContext: Context, state: Int, errorMessage: String = "") {
        val view = LayoutInflater.from(mContext).inflate(R.layout.toast_order_state, null)
        val img =
            view.findViewById<ImageView>(R.id.img_order_state)
        val tv = view.findViewById<TextView>(R.id.tv_state)

        // A code matching no branch keeps these defaults: drawable id 0 and an empty message.
        var drawableId = 0
        var message = ""
        // Example: toastError("x") passes TOTAL_ERROR (6), which selects icon_buy_wlbk with the
        // text "x".
        if (state == ORDER_CANCEL) {
            drawableId = R.drawable.icon_buy_success
            message = "取消成功"
        }else if (state == SURE_ORDER) {
            drawableId = R.drawable.icon_buy_success
            message = "已确认收货"
        }else if (state == TOTAL_GOOD){
            drawableId = R.drawable.icon_buy_success
            message = errorMessage
        }else if (state == DELETE_ORDER) {
            drawableId = R.drawable.icon_buy_success
            message = "删除订单成功"
        } else if (state == POST_ERROR) {
            drawableId = R.drawable.icon_buy_fail
            message = "提交失败"
        } else if (state == NET_ERROR) {
            drawableId = R.drawable.icon_buy_wlbk
            message = "网络竟然崩溃了"
        } else if (state == AFTER_RETRY) {
            drawableId = R.drawable.icon_buy_loading
            message = "请稍后重试～"
        } else if (state == TOTAL_ERROR) {
            drawableId = R.drawable.icon_buy_wlbk
            message = errorMessage
        } else if (state == ADD_SUCCESS) {
            drawableId = R.drawable.icon_buy_success
            message = "添加成功，在购物车等亲～"
        }
        img.setImageResource(drawableId)
        tv.text = message
        // The toast is built from the context passed in, not from the companion's stored one.
        // Direct callers may therefore use any context.
        val toast = Toast(mContext)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        toast.show()
    }

    //取消订单承认
    fun orderCancel(){
        // Like every shorthand method here, this one uses the stored context and throws if
        // newInstance was never called.
        toast(mContext!!,ORDER_CANCEL)
    }

    //删除订单成功
    fun orderDelete(){
        toast(mContext!!,DELETE_ORDER)
    }

    //确认收货
    fun orderSure(){
        toast(mContext!!,SURE_ORDER)
    }

    //订单提交错误
    fun orderPostError(){
        toast(mContext!!,POST_ERROR)
    }

    //网络错误
    fun netError(){
        toast(mContext!!,NET_ERROR)
    }

    //稍后重试
    fun afterRetry(){
        toast(mContext!!,AFTER_RETRY)
    }

    //自定义错误
    fun toastError(errorMessage:String){
        toast(mContext!!, TOTAL_ERROR,errorMessage)
    }

    //自定义成功
    fun toastGood(goodMessage:String){
        toast(mContext!!, TOTAL_GOOD,goodMessage)
    }

    // 添加成功
    fun addSucess(){
        toast(mContext!!, ADD_SUCCESS)
    }
}
