/*
 * Shows a modal terms prompt whose text links open an in-app detail screen, and whose two buttons
 * record the user's choice under the "isAgree" preference and report it to a WarmReTipInterface.
 * Construction inflates the layout and wires the buttons and link handling. show() then sizes the
 * window and makes the dialog impossible to cancel, so the user must tap one of the buttons to
 * leave.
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
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ruffian.library.widget.RTextView

import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.module_core.util.ScreenUtil
import melnoto.ui.userprivate.R
import melnoto.util.module_route.PrivateRoutePath

import me.saket.bettermovementmethod.BetterLinkMovementMethod

class WarmPromptReTipDialog : Dialog, View.OnClickListener {

    var btnAgree: RTextView? = null
    var btnNotAgree: RTextView? = null
    var tvContent: TextView? = null

    /**
     * Called from onClick after a button tap. Only the two-argument constructor sets it, and
     * onClick dereferences it with !!.
     */
    var warmReTipInterface: WarmReTipInterface? = null
    /**
     * Read by show() for the screen width. It is assigned only after initView has run, because the
     * delegated constructor runs first.
     */
    var mContext: Context? = null

    /**
     * Delegates to the themed constructor, so the views exist before the callback and context
     * fields are filled in.
     */
    constructor(context: Context, warmReTipInterface: WarmReTipInterface) : this(context, R.style.CustomDialog) {
        this.warmReTipInterface = warmReTipInterface
        mContext = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView()
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    )

    private fun initView() {
        setContentView(R.layout.dialog_warm_prompt_second)
        btnAgree = this.findViewById<RTextView>(R.id.btn_agree)
        btnNotAgree = this.findViewById<RTextView>(R.id.btn_not_agree)
        tvContent = this.findViewById<TextView>(R.id.tv_warm_prompt_content)
        btnAgree!!.setOnClickListener(this)
        btnNotAgree!!.setOnClickListener(this)

        // Puts the link movement method on the TextView. Anchor spans from the HTML set below then
        // reach the click listener, which routes to the about-detail screen with the URL and a
        // matching title. Returning true consumes both the tap and the long press.
        BetterLinkMovementMethod.linkify(
            Linkify.WEB_URLS,
            tvContent
        ).setOnLinkClickListener { _, url ->
            ARouter.getInstance().build(PrivateRoutePath.ABOUT_DETAIL)
                .withString("url", url).withString("title", getTitles(url)).navigation()
            true
        }.setOnLinkLongClickListener { _, _ -> true }
        //适配Android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent!!.text = Html.fromHtml(
                "<p>\n" +
                        "\t尊敬的用户，您的信任对我们非常重要，我们深知个人信息对您的重要性。我们将按法律法规要求，采取相应安全保护措施。尽力保护您的个人信息安全可控。在使用游崇州各项产品或服务前，请您务必同意<a href=\"https://h5.example/protocol-privacy.html\" target=\"_blank\" style=\"color:#01AE6C\">《游崇州隐私政策》</a>和<a href=\"https://h5.example/protocol-user.html\" target=\"_blank\" style=\"color:#01AE6C\">《游崇州用户协议》</a>若你仍不同意本隐私政策和用户协议，很遗憾我们将无法为您提供完整的服务\n" +
                        "</p>", Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            tvContent!!.text = Html.fromHtml(
                "<p>\n" +
                        "\t尊敬的用户，您的信任对我们非常重要，我们深知个人信息对您的重要性。我们将按法律法规要求，采取相应安全保护措施。尽力保护您的个人信息安全可控。在使用游崇州各项产品或服务前，请您务必同意<a href=\"https://h5.example/protocol-privacy.html\" target=\"_blank\" style=\"color:#01AE6C\">《游崇州隐私政策》</a>和<a href=\"https://h5.example/protocol-user.html\" target=\"_blank\" style=\"color:#01AE6C\">《游崇州用户协议》</a>若你仍不同意本隐私政策和用户协议，很遗憾我们将无法为您提供完整的服务\n" +
                        "</p>"
            )
        }
    }

    /**
     * The URL must be non-null. A URL containing "privacy" gets the privacy-policy title, and any
     * other URL gets the user-agreement title.
     */
    private fun getTitles(url: String?): String {

        return if (url!!.contains("privacy")) {
            "《游崇州隐私政策》"
        } else {
            "《游崇州用户协议》"
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_agree -> {
                //同意
                dismiss()
                // The choice is written asynchronously with apply(), and only after the dialog is
                // dismissed. The callback runs last, so it sees the dialog already closed.
                SpUtil.getPrefs().edit().putBoolean("isAgree", true).apply()
                warmReTipInterface!!.agree()
            }
            R.id.btn_not_agree -> {
                //不同意
                dismiss()
                SpUtil.getPrefs().edit().putBoolean("isAgree", false).apply()
                warmReTipInterface!!.unAgree()
            }
        }

    }

    override fun show() {
        super.show()
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        // Takes 73% of the screen width truncated to an int, so a 1080 px screen gives 788 px. The
        // height wraps the content.
        lp.width = (ScreenUtil.getScreenWidthPix(mContext) * 0.73).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialogWindow.attributes = lp;
        // Together with the next line, this blocks back-press and outside-touch dismissal.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Implemented by the caller, which receives exactly one of the two calls per button tap.
     */
    interface WarmReTipInterface {
        fun agree()
        fun unAgree()
    }
}
