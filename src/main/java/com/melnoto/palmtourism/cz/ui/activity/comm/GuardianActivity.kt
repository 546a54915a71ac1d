/*
 * Closes itself as soon as it is created and never sets a content view.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.app.Activity
import android.os.Bundle

class GuardianActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
