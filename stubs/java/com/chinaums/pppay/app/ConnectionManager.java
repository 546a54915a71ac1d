// Stand-in for the UMS pay SDK's ConnectionManager: no pay service to connect to here, so it never connects.
package com.chinaums.pppay.app;

public class ConnectionManager {
    public interface Listener {
        void onConnected();
    }

    private static final ConnectionManager INSTANCE = new ConnectionManager();
    private ConnectionCallback callback;

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    /** The registered callback's listener hears onConnected once a pay service connects; none does here. */
    public synchronized void register(ConnectionCallback callback) {
        this.callback = callback;
    }

    public synchronized void unregister() {
        callback = null;
    }

    public static String getPrimaryInfo() {
        return null;
    }

    public static String getSecondaryInfo() {
        return null;
    }
}
