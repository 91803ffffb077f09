package connection;

import java.util.List;

import app.core2.GuestModule;

import app.ui.state.LifecycleObserverSet;

public interface Session extends GuestModule {

    public enum ConnectionState {
        NOT_CONNECTED,
        CONNECTING,
        CONNECTED
    }

    void connect();

    void disconnect();

    LifecycleObserverSet getStatus();

    void handlePackets(List list);
}
