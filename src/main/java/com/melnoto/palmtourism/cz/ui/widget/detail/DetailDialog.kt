/*
 * Shows one text with a close button as a dialog anchored to the bottom of the screen. The init
 * block stores the text and builds the content right away. Each call to show() then sets the
 * window to full width and two-thirds of the screen height, after the superclass has shown it.
 */
package com.melnoto.palmtourism.cz.ui.widget.detail

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.melnoto.module.actionmenu.ScreenUtil
import com.melnoto.palmtourism.cz.R

class DetailDialog(context: Context, infor: String): Dialog(context, R.style.travel_agency_dialog){
    /**
     * This starts as null, and the init block sets it from the non-null constructor argument
     * before initView reads it, so the !! there holds.
     */
    var infor: String? = null

    init {
        this.infor = infor
        initView()
    }

    private fun initView() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_detail, null)
        val btn_close: ImageView = contentView.findViewById(R.id.btn_close)
        val tv_travel_detail: TextView = contentView.findViewById(R.id.tv_travel_detail)
        btn_close.setOnClickListener{ dismiss() }
        tv_travel_detail.setText(infor!!)
        setContentView(contentView)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun show() {
        super.show()
        val window = window!!
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The division happens first. For example, a 2000 px screen gives 2000 / 3 = 666, then 666
        // * 2 = 1332.
        lp.height = ScreenUtil.getScreenHeight(context) / 3 * 2
        // Clearing the decor padding lets a MATCH_PARENT width reach both screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
    }

}
