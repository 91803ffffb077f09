/*
 * Contract for a network session: connect and disconnect, status observers, the service addresses
 * from its config, and a sink for batches of received packets.
 */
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

    /**
     * The service addresses that the session's config names.
     */
    ServiceUrls getNetwork();

    void handlePackets(List list);
}
