/*
 * Bottom confirmation dialog for an order action. The constructor keeps the caller's listener and
 * picks the prompt from type. The cancel and close buttons only dismiss, while the confirm button
 * dismisses and then forwards the click to the listener. show() widens the window to full width at
 * the bottom with content height.
 */
package melnoto.ui.module_shopping.shopping.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import melnoto.ui.module_shopping.R

/**
 * 操作确认
 */
class OrderOperationDialog(context: Context, listener: View.OnClickListener, type: Int) : Dialog(context, R.style.travel_agency_dialog) {

    /**
     * Set from a non-null constructor argument before any button can be clicked. The confirm
     * handler relies on that with !!.
     */
    var clickListener: View.OnClickListener? = null

    init {
        this.clickListener = listener
        // type 0 selects the first prompt. Every other value, including negatives, selects the
        // second.
        initView(if (type == 0) "您确定要取消订单吗？" else "确认删除订单？")
    }

    private fun initView(title: String) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_order_operation, null)
        val btnCancel = view.findViewById<RTextView>(R.id.btn_cancel)
        btnCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                this@OrderOperationDialog.dismiss()
            }
        })
        val btnClose = view.findViewById<ImageView>(R.id.btn_close_dialog)
        btnClose.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                this@OrderOperationDialog.dismiss()
            }
        })
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text=title
        val btnSure = view.findViewById<RTextView>(R.id.btn_sure)
        btnSure.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog is already closing when the caller reacts. The caller receives the
                // confirm button as v, so a listener shared with other views can tell which view
                // was clicked.
                this@OrderOperationDialog.dismiss()
                clickListener!!.onClick(v)
            }
        })
        setContentView(view)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
    }


    override fun show() {
        super.show()
        val window = window
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Unlike GoodInfosDialog, the height wraps the content instead of being a fixed share of
        // the screen.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
    }
}
