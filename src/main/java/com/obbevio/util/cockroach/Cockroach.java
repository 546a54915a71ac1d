package com.obbevio.util.cockroach;

import android.os.Handler;
import android.os.Looper;

/**
 * Crash guard: the main looper runs inside a catch, so an exception thrown on the main thread goes
 * to the handler and the loop starts again; other threads' uncaught exceptions go to the handler too.
 */
public final class Cockroach {
    private static ExceptionHandler sHandler;
    private static boolean sInstalled;
    private static boolean sSafeMode;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler handler) {
        if (sInstalled) return;
        sInstalled = true;
        sHandler = handler;
        new Handler(Looper.getMainLooper()).post(Cockroach::guardMainLoop);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> sHandler.onUncaughtExceptionHappened(t, e));
    }

    private static void guardMainLoop() {
        // Only where Looper.loop dispatched this (a device); a host that drives the queue by hand keeps its own handling.
        if (!inLooperLoop()) return;
        while (true) {
            try {
                Looper.loop();
                return; // the looper quit
            } catch (Throwable e) {
                if (!sSafeMode) {
                    sSafeMode = true;
                    sHandler.onEnterSafeMode();
                }
                if (fromLifecycle(e)) sHandler.onMayBeBlackScreen(e);
                sHandler.onBandageExceptionHappened(e);
            }
        }
    }

    private static boolean inLooperLoop() {
        for (StackTraceElement el : Thread.currentThread().getStackTrace())
            if ("android.os.Looper".equals(el.getClassName()) && "loop".equals(el.getMethodName())) return true;
        return false;
    }

    /** Thrown from ActivityThread's handling of an activity start, resume, pause or stop. */
    private static boolean fromLifecycle(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement el : t.getStackTrace()) {
                if ("android.app.ActivityThread".equals(el.getClassName())) {
                    String m = el.getMethodName();
                    if (m.startsWith("handleLaunchActivity") || m.startsWith("handleResumeActivity")
                            || m.startsWith("handlePauseActivity") || m.startsWith("handleStopActivity")
                            || m.startsWith("performLaunchActivity")) return true;
                }
            }
        }
        return false;
    }
}
