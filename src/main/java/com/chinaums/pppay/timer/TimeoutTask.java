/*
 * Runs once when the PayTimer delay expires, sending 9012 unless the connection callback already
 * set timedOut, then unregisters from ConnectionManager and drops the timer so start can schedule
 * again.
 */
package com.chinaums.pppay.timer;

import com.chinaums.pppay.app.ConnectionManager;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
	final PayTimer outer;

	TimeoutTask(PayTimer outer) {
		this.outer = outer;
	}
	
	@Override
	public final void run() {
		synchronized (outer) {
			if(!outer.timedOut && outer.handler != null) {
				outer.timedOut = true;
				outer.handler.sendEmptyMessage(9012);
			}
		}
        if (outer.timer != null) {
        	ConnectionManager.getInstance().unregister();
            outer.timer.cancel();
            outer.timer = null;
        }
	}
}
