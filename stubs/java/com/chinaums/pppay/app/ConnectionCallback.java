// Stand-in for the UMS pay SDK's ConnectionCallback: wraps the listener ConnectionManager calls.
package com.chinaums.pppay.app;

public class ConnectionCallback {
    final ConnectionManager.Listener listener;

    public ConnectionCallback(ConnectionManager.Listener listener) {
        this.listener = listener;
    }
}
