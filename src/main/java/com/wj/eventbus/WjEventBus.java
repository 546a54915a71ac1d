package com.wj.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process event bus keyed by code. Every listener subscribed to a code gets each value posted
 * to it, on the main thread (at once when posted there), until the code is removed.
 */
public class WjEventBus {
    private static final WjEventBus INIT = new WjEventBus();
    private final Map<String, List<EventLister<Object>>> listeners = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static WjEventBus getInit() {
        return INIT;
    }

    /** Adds listener to code; type names the value expected (values are not filtered by it). */
    @SuppressWarnings("unchecked")
    public synchronized <T> void subscribe(String code, Class<T> type, EventLister<? super T> listener) {
        List<EventLister<Object>> list = listeners.get(code);
        if (list == null) listeners.put(code, list = new ArrayList<>());
        list.add((EventLister<Object>) listener);
    }

    /** Drops every listener of code. */
    public synchronized void remove(String code) {
        listeners.remove(code);
    }

    public void post(final String code, final Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) deliver(code, value);
        else main.post(() -> deliver(code, value));
    }

    private void deliver(String code, Object value) {
        List<EventLister<Object>> copy;
        synchronized (this) {
            List<EventLister<Object>> list = listeners.get(code);
            if (list == null) return;
            copy = new ArrayList<>(list);
        }
        for (EventLister<Object> l : copy) l.postResult(value);
    }
}
