/*
 * Shows the app version name from Tools.getAppVersionName, prefixed with the literal word Version.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.annotation.SuppressLint
import com.obbevio.util.Tools
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import kotlinx.android.synthetic.main.activity_version_layout.*

class VersionActivity : PtBaseActivity() {
    // The text is built by concatenation, so the lint check for untranslated setText strings is
    // suppressed.
    @SuppressLint("SetTextI18n")
    override fun initData() {
        version.text = "Version " + Tools.getAppVersionName(this)
    }

    override fun bindLayout() = R.layout.activity_version_layout


}
