/*
 * A no-argument callback that posts the STOP event code with the value -1 on WjEventBus.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.wj.eventbus.WjEventBus

internal object StopPlaybackAction : () -> Unit {
    override fun invoke() {
        WjEventBus.getInit().post(EventCodes.STOP, -1)
    }
}
