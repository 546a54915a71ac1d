package com.obbevio.util.cockroach;

/** What {@link Cockroach} does with the exceptions it catches. */
public abstract class ExceptionHandler {
    /** A thread other than the main one died of this exception; the process lives on. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** The main loop caught this exception and goes on running. */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /** Called once, at the first exception caught on the main loop. */
    protected abstract void onEnterSafeMode();

    /** The exception broke an activity's start or lifecycle, so its screen may stay black. */
    protected abstract void onMayBeBlackScreen(Throwable e);
}
