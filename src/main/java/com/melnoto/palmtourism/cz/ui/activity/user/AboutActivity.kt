/*
 * Fills the about screen. The app version appears in its own text view and again beside the
 * check-version row. Each UserSetting row gets its label in desc, and some also get a right-hand
 * value in desc_more.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.annotation.SuppressLint
import android.widget.TextView
import com.obbevio.util.Tools
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.UserSetting

class AboutActivity : PtBaseActivity() {
    @SuppressLint("SetTextI18n")
    override fun initData() {
        title_content.text = getString(R.string.aboutus)

        findViewById<TextView>(R.id.version).text = Tools.getAppVersionName(activity)
        // The !! on desc and desc_more throws if the widget has not created those views, so each
        // row id used here must be a UserSetting in activity_about.
        findViewById<UserSetting>(R.id.check_version).desc!!.text = getString(R.string.check_version)
        findViewById<UserSetting>(R.id.check_version).desc_more!!.text = Tools.getAppVersionName(activity)
        findViewById<UserSetting>(R.id.share).desc!!.text = getString(R.string.share2friends)
        findViewById<UserSetting>(R.id.rule).desc!!.text = getString(R.string.rule)
        findViewById<UserSetting>(R.id.customer_service).desc!!.text = getString(R.string.customer_servicephone)
        findViewById<UserSetting>(R.id.customer_service).desc_more!!.text = "123545441414"
    }


    override fun bindLayout(): Int = R.layout.activity_about

}
