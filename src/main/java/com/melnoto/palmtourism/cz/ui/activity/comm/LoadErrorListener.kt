/*
 * Event listener that closes the shared loading dialog, if one is showing, whenever an event is
 * posted to it; WebActivity subscribes it to web load errors.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.eventbus.EventLister

internal object LoadErrorListener : EventLister<String?> {
    override fun postResult(data: String?) {
        ViewControl.getLoadingDialog()?.cancel()
    }

}
