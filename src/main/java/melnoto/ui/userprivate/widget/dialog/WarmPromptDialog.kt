/*
 * Shows a modal consent prompt built from a layout with agree and decline buttons, a long HTML
 * notice and a tip line whose web link opens through an ARouter route. Building the dialog runs
 * initView through the themed constructor, which wires the buttons and fills both text views. Then
 * show sizes the window from the screen width. A tap on agree stores a true "isAgree" flag in
 * SpUtil preferences. Either button dismisses the dialog before calling the matching
 * FirstAgreeListener method.
 */
package melnoto.ui.userprivate.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.Html
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ruffian.library.widget.RTextView

import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.module_core.util.ScreenUtil
import melnoto.ui.userprivate.R

import me.saket.bettermovementmethod.BetterLinkMovementMethod

class WarmPromptDialog : Dialog, View.OnClickListener {

    var mContext: Context? = null
    var btnAgree: RTextView? = null
    var btnNotAgree: RTextView? = null
    var tvContent: TextView? = null
    var tvTips: TextView? = null
    var firstAgreeListener: FirstAgreeListener? = null

    /**
     * Delegates to the themed constructor, so the views are built before the listener and context
     * are stored; mContext is only read later, in show.
     */
    constructor(context: Context, firstAgreeListener: FirstAgreeListener) : this(
        context, R.style.CustomDialog
    ) {
        this.firstAgreeListener = firstAgreeListener
        this.mContext = context
    }

    /**
     * All view lookup and wiring happen here, so only dialogs created through this constructor, or
     * the one that delegates to it, get their content and click handling.
     */
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView()
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
    }

    private fun initView() {

        setContentView(R.layout.dialog_warm_prompt)
        btnAgree = findViewById(R.id.btn_agree)
        btnNotAgree = findViewById(R.id.btn_not_agree)
        tvContent = findViewById<TextView>(R.id.tv_warm_prompt_content)
        tvTips = findViewById(R.id.tv_tips)
        btnAgree!!.setOnClickListener(this)
        btnNotAgree!!.setOnClickListener(this)
        // Linkify marks web URLs in tvTips, and BetterLinkMovementMethod sends taps on links to
        // the listeners below; the HTML set afterwards supplies the actual anchor.
        BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, tvTips)
            .setOnLinkClickListener(object : BetterLinkMovementMethod.OnLinkClickListener {
                override fun onClick(
                    textView: TextView?,
                    url: String?
                ): Boolean {
                    // Returning true tells the library the tap is handled, so the link is not
                    // opened by default; the route gets the URL and a fixed title instead.
                    ARouter.getInstance().build("/private_rule/about_detail").withString("url", url)
                        .withString("title", "《游崇州隐私政策》").navigation()
                    return true
                }

            }).setOnLinkLongClickListener(object : BetterLinkMovementMethod.OnLinkLongClickListener {
                override fun onLongClick(textView: TextView?, url: String?): Boolean {
                    // Consumes long presses so that no default link action follows them.
                    return true
                }
            })
        // API 24 added the Html.fromHtml overload that takes flags; older devices use the
        // single-argument form with the same markup.
        if (Build.VERSION.SDK_INT >= 24) {
            tvTips!!.text = Html.fromHtml(
                "<span style='font-size: 15px'>阅读完整版 <a href='https://h5.app.example" +
                        "/district/chongzhou/protocol-privacy.html" + "' style='color:#01AE6C;" +
                        "text-decoration: none !important;'>《游崇州隐私政策》</a>  " + "了解全部的条款内容。</span>",
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            tvTips!!.text = Html.fromHtml(
                "<span style='font-size: 15px'>阅读完整版 <a href='https://h5.app.example" +
                        "/district/chongzhou/protocol-privacy.html" + "' style='color:#01AE6C;" +
                        "text-decoration: none !important;'>《游崇州隐私政策》</a>  " + "了解全部的条款内容。</span>"
            )
        }

        if (Build.VERSION.SDK_INT >= 24) {
            tvContent!!.text = Html.fromHtml(
                "尊敬的用户，您好，游崇州根据最新的法律法规及监管政策的要求，修订了《游崇州隐私政策》，并向您推送本提示，请仔细阅读并确保充分理解相关条款。<br><br> 1.您可以通过《游崇州隐私政策》了解我们会收集您个人信息的类型，了解我们如何收集、使用、存储您的个人信息，以及拥有哪些权利等事项。<br><br> 2.未经您的同意，我们不会向第三方主动提供、分享您的信息。<br><br>  3.如您同意，请点击“同意”以确认，游崇州将严格按照上述《游崇州隐私政策》向您提供服务；如点击“不同意”，您可能无法使用游崇州提供的服务产品。",
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            tvContent!!.text = Html.fromHtml(
                "尊敬的用户，您好，游崇州根据最新的法律法规及监管政策的要求，修订了《游崇州隐私政策》，并向您推送本提示，请仔细阅读并确保充分理解相关条款。<br><br> 1.您可以通过《游崇州隐私政策》了解我们会收集您个人信息的类型，了解我们如何收集、使用、存储您的个人信息，以及拥有哪些权利等事项。<br><br> 2.未经您的同意，我们不会向第三方主动提供、分享您的信息。<br><br>  3.如您同意，请点击“同意”以确认，游崇州将严格按照上述《游崇州隐私政策》向您提供服务；如点击“不同意”，您可能无法使用游崇州提供的服务产品。"
            )
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_agree -> {
                // The flag is written before the listener runs, so code it triggers already sees
                // the agreement in the preferences.
                SpUtil.getPrefs().edit().putBoolean("isAgree", true).apply()
                this.dismiss()
                // Needs a listener passed through the first constructor; otherwise the !! throws
                // here.
                firstAgreeListener!!.agree()
            }
            R.id.btn_not_agree -> {
                this.dismiss()
                firstAgreeListener!!.notAgree()

            }
        }
    }

    override fun show() {
        super.show()
        // Layout params change after super.show, once the window exists. Both sizes come from the
        // screen width, so on a 1080-pixel-wide screen the dialog is 788 pixels wide and 1328
        // high.
        var window = getWindow()
        var attributes: WindowManager.LayoutParams = window!!.getAttributes()
        attributes.width = (ScreenUtil.getScreenWidthPix(mContext) * 0.73).toInt()
        attributes.height = (ScreenUtil.getScreenWidthPix(mContext) * 1.23).toInt()
        window.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // Back presses and touches outside cannot close the dialog, leaving the two buttons as the
        // only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    interface FirstAgreeListener {
        fun agree()
        fun notAgree()
    }
}
