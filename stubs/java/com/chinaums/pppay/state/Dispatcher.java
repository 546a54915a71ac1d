// Stand-in for the UMS pay SDK's Dispatcher: hands each event to its listeners in order.
package com.chinaums.pppay.state;

import java.util.ArrayList;
import java.util.List;

public class Dispatcher {
    public interface Listener {
        void onEvent(Object event);
    }

    private final List<Listener> listeners = new ArrayList<>();

    public synchronized void addListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void dispatch(Object event) {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener l : copy) l.onEvent(event);
    }
}
