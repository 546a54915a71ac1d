package com.wj.eventbus;

/** Receives the values posted to the code it subscribed to. */
public interface EventLister<T> {
    void postResult(T t);
}
