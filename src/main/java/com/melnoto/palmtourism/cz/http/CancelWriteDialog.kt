/*
 * Closes the shared write dialog, if one is showing, when invoked.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl

internal object CancelWriteDialog : () -> Unit{
    override fun invoke() {
        ViewControl.witeDialog?.cancel()
    }
}
