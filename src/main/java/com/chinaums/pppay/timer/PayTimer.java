package com.chinaums.pppay.timer;

import android.content.Context;
import android.os.Handler;

import com.chinaums.pppay.app.ConnectionCallback;
import com.chinaums.pppay.app.ConnectionManager;
import com.chinaums.pppay.util.Common;

import java.util.Timer;

/*
 * Sends 9010 (info present) or 9011 (info missing) when the callback fires,
 * and 9012 if the timer expires first.
 */
public final class PayTimer {
	private ConnectionCallback callback = new ConnectionCallback(new ConnectionManager.Listener() {
		@Override
		public void onConnected() {
			// Marking the callback as fired keeps the timeout task from also sending 9012, and a
			// timeout that came first keeps this from sending too.
			synchronized (PayTimer.this) {
				if (timedOut) return;
				timedOut = true;
			}
			if (handler != null) {
				// If either info is null or empty, 9011 is sent.
				if(Common.isNullOrEmpty(ConnectionManager.getPrimaryInfo()) || Common.isNullOrEmpty(ConnectionManager.getSecondaryInfo())) {
					handler.sendEmptyMessage(9011);
				} else {
					handler.sendEmptyMessage(9010);
				}
			}
		}
	});
	
	private PayTimer(Context context) {
		this.context = context;
	}
	
	private PayTimer(Context context, long delayMillis) {
		this(context);
		this.delayMillis = delayMillis;
	}
	
	public PayTimer(Context context, Handler handler, long delayMillis) {
		this(context, delayMillis);
		this.handler = handler;
	}
	
	public final void start() {
		ConnectionManager.getInstance().register(callback);
		long period = delayMillis;
		timedOut = false;
		// A timer that is still pending is left as is, so repeated start() calls schedule only one
		// timeout.
		if(timer == null) {
			timer = new Timer();
			timer.schedule(new TimeoutTask(this), period);
		}
	}
	
	private Context context;
	private long delayMillis;
	Handler handler;
	Timer timer;
	boolean timedOut = false;
}
