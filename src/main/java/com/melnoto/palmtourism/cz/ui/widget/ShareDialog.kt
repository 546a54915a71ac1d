/*
 * A tappable share widget that inflates share_layout as its visible content. Once given share
 * data, a click on it opens a bottom dialog from sharedialog_layout with four share targets and a
 * cancel button. Data comes either from setShareInfo directly or from setting objectId, which asks
 * HttpManager.fxlr for a model and builds the same dialog from its title, description and
 * thumbnail. Each target checks connectivity, passes the content plus a fixed download page
 * address to the matching ShareManager call, then cancels the dialog. Until one of these paths
 * runs, this class sets no click listener.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.ShareManager

class ShareDialog : FrameLayout {
    /**
     * Setting this starts a fxlr request for the new id, and the callback, when invoked, replaces
     * this view's click listener. Each new value sends another request, and whichever callback
     * runs last decides what is shared.
     */
    var objectId = ""
        set(value) {
            field = value
            HttpManager.fxlr(objectId, { mode ->
                setOnClickListener {
                    // The shared link is always this fixed download page, whatever objectId holds.
                    var bottomDownLoadUrl =
                        "https://app.tourism.example/download/appDownLoad.html?tdsourcetag=s_pctim_aiomsg"
                    val inflater = LayoutInflater.from(context)
                    // A fresh layout and dialog are built on every click, so the listeners below
                    // act only on this click's dialog.
                    var view: View = inflater.inflate(R.layout.sharedialog_layout, this, false)
                    var dialog = ViewControl.customAlertDialog(context, view, 0f, Gravity.BOTTOM)
                    // One listener serves all four targets and branches on the clicked view's id;
                    // any other id matches no branch and leaves the dialog open.
                    var pyListener = object : OnClickListener {
                        override fun onClick(v: View?) {
                            // Without connectivity a tip is shown and the dialog stays open, so
                            // the user can retry.
                            if (!AbWifiUtil.isConnectivity(context)) {
                                ToastUtil.showTip(context, context.resources.getString(R.string.notnetwork))
                                return
                            }
                            // A missing description is replaced with an empty string on mode
                            // itself, so the fill persists for later clicks.
                            if (mode.description == null) {
                                mode.description = ""
                            }
                            // Sharing is refused when there is no title, and the dialog stays
                            // open.
                            if (mode.title == null) {
                                ToastUtil.showTip(context, "没有分享内容")
                                return;
                            }
                            when (v?.id) {
                                R.id.share_pyq -> {
                                    // shareManager is asserted non-null, so sharing throws if it
                                    // is unset; the dialog is cancelled only after the call
                                    // returns.
                                    ShareManager.shareManager!!.sharePyq(
                                        mode.title, mode.description,
                                        bottomDownLoadUrl, mode.thumbnail, "", null
                                    )
                                    dialog.cancel()
                                }
                                R.id.share_py -> {
                                    // shareWx, shareQQ and shareQQKj take one more trailing
                                    // argument than sharePyq; every call passes an empty string
                                    // and nulls for these extra parameters.
                                    ShareManager.shareManager!!.shareWx(
                                        mode.title, mode.description,
                                        bottomDownLoadUrl, mode.thumbnail, "", null, null
                                    )
                                    dialog.cancel()
                                }
                                R.id.btn_share_qq -> {
                                    ShareManager.shareManager!!.shareQQ(
                                        mode.title, mode.description,
                                        bottomDownLoadUrl, mode.thumbnail, "", null, null
                                    )
                                    dialog.cancel()
                                }
                                R.id.btn_share_qzone -> {
                                    ShareManager.shareManager!!.shareQQKj(
                                        mode.title, mode.description,
                                        bottomDownLoadUrl, mode.thumbnail, "", null, null
                                    )
                                    dialog.cancel()
                                }
                            }
                        }
                    }
                    view.findViewById<LinearLayout>(R.id.share_pyq).setOnClickListener(pyListener)
                    view.findViewById<LinearLayout>(R.id.share_py).setOnClickListener(pyListener)
                    view.findViewById<LinearLayout>(R.id.btn_share_qq).setOnClickListener(pyListener)
                    view.findViewById<LinearLayout>(R.id.btn_share_qzone).setOnClickListener(pyListener)
                    // Cancel closes the dialog without sharing.
                    view.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
                        dialog.cancel()
                    }
                }
            })
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Called by every constructor. It adds share_layout as this view's child and forces the widget
     * visible, overriding any visibility set from attrs.
     */
    fun init() {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.share_layout, this, false)
        addView(view)
        visibility = View.VISIBLE
    }

    /**
     * Installs the same dialog flow from the given values without any request. Calling it again,
     * or setting objectId later, replaces the click listener.
     */
    fun setShareInfo(title: String, description: String, thumbnail: String) {
        setOnClickListener {
            // Holds the description actually shared; it is reassigned on each target click before
            // use.
            var descriptionNew = ""
            var bottomDownLoadUrl =
                "https://app.tourism.example/download/appDownLoad.html?tdsourcetag=s_pctim_aiomsg"
            val inflater = LayoutInflater.from(context)
            val view: View = inflater.inflate(R.layout.sharedialog_layout, this, false)
            var dialog = ViewControl.customAlertDialog(context, view, 0f, Gravity.BOTTOM)
            var pyListener = object : OnClickListener {
                override fun onClick(v: View?) {
                    if (!AbWifiUtil.isConnectivity(context)) {
                        ToastUtil.showTip(context, context.resources.getString(R.string.notnetwork))
                        return
                    }
                    descriptionNew = if (description == null) "" else description
                    if (title == null) {
                        ToastUtil.showTip(context, "没有分享内容")
                        return;
                    }
                    when (v?.id) {
                        R.id.share_pyq -> {
                            ShareManager.shareManager!!.sharePyq(
                                title, descriptionNew,
                                bottomDownLoadUrl, thumbnail, "", null
                            )
                            dialog.cancel()
                        }
                        R.id.share_py -> {
                            ShareManager.shareManager!!.shareWx(
                                title, descriptionNew,
                                bottomDownLoadUrl, thumbnail, "", null, null
                            )
                            dialog.cancel()
                        }
                        R.id.btn_share_qq -> {
                            ShareManager.shareManager!!.shareQQ(
                                title, descriptionNew,
                                bottomDownLoadUrl, thumbnail, "", null, null
                            )
                            dialog.cancel()
                        }
                        R.id.btn_share_qzone -> {
                            ShareManager.shareManager!!.shareQQKj(
                                title, descriptionNew,
                                bottomDownLoadUrl, thumbnail, "", null, null
                            )
                            dialog.cancel()
                        }
                    }
                }
            }
            // The ids must match the when branches above, or a click on that row shares nothing.
            view.findViewById<LinearLayout>(R.id.share_pyq).setOnClickListener(pyListener)
            view.findViewById<LinearLayout>(R.id.share_py).setOnClickListener(pyListener)
            view.findViewById<LinearLayout>(R.id.btn_share_qq).setOnClickListener(pyListener)
            view.findViewById<LinearLayout>(R.id.btn_share_qzone).setOnClickListener(pyListener)
            view.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
                dialog.cancel()
            }
        }
    }
}
