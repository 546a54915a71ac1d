/*
 * Abstract activity base that maps the parent's layout and init hooks to bindLayout and initData,
 * styles the title bar before the first initData, and adds slide and fade transitions when
 * starting or finishing activities. It also keeps a 20-second check on the shared
 * ViewControl.loadingDialog. timer schedules the check, and if the dialog is still showing when it
 * runs, it is cancelled and the fail dialog is shown instead. onDestroy removes the pending check,
 * and onStop dismisses the dialog.
 */
package com.melnoto.palmtourism.cz.ui.base

import android.content.Intent
import android.view.View
import com.obbevio.view.parent.BaseActivity
import com.bumptech.glide.Glide
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl

abstract class PtBaseActivity : BaseActivity() {
    var isLoadFirst = true
    var isAnim = true
    override fun before() {
        val theme = resources.newTheme()
        val oldTheme = baseContext.theme
        oldTheme?.let {
            theme.setTo(oldTheme)
        }
        // With force set to true, PtDefault's attributes override those already present in the
        // base context's theme.
        oldTheme.applyStyle(R.style.PtDefault, true)
    }

    override fun setContentView(): Int {
        return bindLayout()
    }

    override fun init() {
        setThemeColor(android.R.color.black)
        title.setBackgroundResource(android.R.color.white)
        backto_img.setImageResource(R.drawable.back_)
        title_content.setTextColor(resources.getColor(R.color.text_color))
        title_line.visibility = View.VISIBLE
        title_line.setBackgroundResource(R.color.div)

        initData()
        // isLoadFirst is true only while the first initData runs, so subclasses can tell the
        // initial load apart from later ones.
        isLoadFirst = false
    }

    abstract fun bindLayout(): Int
    abstract fun initData()
    open fun resh() {

    }
    override fun finish() {
        super.finish()
        // Subclasses set isAnim to false to finish without the custom exit transition.
        if (isAnim) {
            overridePendingTransition(R.anim.alpha_in, R.anim.anim_right_out)
        }
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.anim_right_in, R.anim.alpha_out)
    }

    /**
     * The check only acts if the dialog exists and is still visible, so a load that finished in
     * time is left alone.
     */
    private val runnable = Runnable {
        if (ViewControl.loadingDialog != null)
            if (ViewControl.loadingDialog!!.isShowing) {
                ViewControl.loadingDialog?.cancel()
                ViewControl.failDialog(activity)
            }
    }

    fun timer() {
        // The delay is 20000 ms, so the dialog is replaced 20 seconds after timer is called.
        contentView.postDelayed(runnable, 20000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops a pending check so it cannot fire on a destroyed activity.
        contentView.removeCallbacks(runnable)
        // Both !! operators throw if the application context reference or its target is null.
        Glide.get(MyApplication.context!!.get()!!).clearMemory()
    }
    override fun onStop() {
        super.onStop()
        // Any exception from dismissing the dialog is swallowed.
        try {
            ViewControl.loadingDialog?.dismiss()
        } catch (e: Exception) {
        }
    }
}
