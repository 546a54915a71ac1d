/*
 * Menu for the legal documents: each of the two rows opens WebActivity with an Api url and a
 * matching page title, passed as extras named url and title.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.widget.LinearLayout
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.Api
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.wj.ktutils.AnkoInternals

class PrivateServiceActivity : PtBaseActivity() {
    override fun initData() {
        // The title is a fixed string, not a resource, so unlike the other screens it does not
        // follow the app's locale.
        title_content.text = "用户服务协议和隐私保护政策"

        findViewById<LinearLayout>(R.id.btn_user_service).setOnClickListener {
            AnkoInternals.internalStartActivity(this, WebActivity::class.java, arrayOf(
                    "url" to Api.USER_SERVICE,
                    "title" to "用户服务协议"
            ))
        }
        findViewById<LinearLayout>(R.id.btn_user_private).setOnClickListener {
            AnkoInternals.internalStartActivity(this, WebActivity::class.java, arrayOf(
                    "url" to Api.USER_PRIVATE,
                    "title" to "隐私保护政策"
            ))
        }


    }

    override fun bindLayout(): Int = R.layout.activity_private_service
}
