/*
 * Dialog anchored to the bottom of the screen that lists a product's properties. The constructor
 * stores the list, then initView runs. initView wires both close controls to dismiss, fills the
 * RecyclerView through GoodInfosAdapter and sets the content view. show() then stretches the
 * window to full width and 83% of the screen height.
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
import androidx.recyclerview.widget.RecyclerView
import com.ruffian.library.widget.RTextView
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean
import module.ui.dropmenu.ScreenUtil
import java.util.ArrayList

class GoodInfosDialog(context: Context, infor: ArrayList<ShopGoodDetailBean.Property>) : Dialog(context, R.style.travel_agency_dialog)  {

    /**
     * This property is declared above init, so its null initializer runs first. The list assigned
     * in init therefore is the one initRecycler hands to the adapter.
     */
    var infor: ArrayList<ShopGoodDetailBean.Property>? = null

    init {
        this.infor = infor
        initView()
    }

    private fun initView() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_good_infos, null)
        val btnClose = view.findViewById<ImageView>(R.id.btn_close_dialog)
        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@GoodInfosDialog.dismiss()
            }

        })

        // This button and the close icon above do the same thing: each only dismisses the dialog.
        val btn = view.findViewById<RTextView>(R.id.btn_close)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@GoodInfosDialog.dismiss()
            }

        })
        // initRecycler looks up views on the inflated view itself, not through the dialog, so it
        // can run before setContentView.
        initRecycler(view)
        setContentView(view)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
    }

    private fun initRecycler(view: View?) {
        val mAdapter = GoodInfosAdapter()
        val mRecyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_list)
        mRecyclerView.adapter = mAdapter
        mAdapter.setNewData(infor)
    }

    override fun show() {
        super.show()
        val window = window
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Example: a screen 2000 px high gives a window 1660 px high, after truncation toward
        // zero.
        lp.height = (0.83 * ScreenUtil.getScreenHeight(context)).toInt()
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
    }
}
