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
		if(!outer.timedOut && outer.handler != null) {
			outer.handler.sendEmptyMessage(9012);
			outer.timedOut = false;
		}
        // Clearing the timer lets a later start() create and schedule a fresh one.
        if (outer.timer != null) {
        	ConnectionManager.getInstance().unregister();
            outer.timer.cancel();
            outer.timer = null;
        }
	}
}
