/*
 * Declares a guest module's connection lifecycle: state as a StateFlow, service URLs and the last
 * disconnect reason, operations to connect, disconnect, reconnect, log out, cancel and send, plus
 * default-argument helpers and two enums.
 */
package app.connection2;

import app.core2.GuestModule;

import connection.ServiceUrls;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.coroutines.flow.StateFlow;

public interface ConnectionManager extends GuestModule {

    StateFlow<ConnectionState> getState();

    ServiceUrls getNetwork();

    DisconnectReason getDisconnectReason();

    void connect();

    void disconnect(boolean flag);

    void reconnect();

    void logout();

    boolean isConnected();

    void cancel();

    /**
     * Connects unless a connection is open or being opened.
     */
    void start();

    /**
     * Queues one packet for the server on the command bus.
     */
    void send(connection.OutboundPacket packet);

    public static enum DisconnectReason {
        UNKNOWN,
        KICKED,
        KICKED_BY_OTHER_APP,
        NO_INTERNET,
        MAINTENANCE,
        AUTH_COMPLETE,
        NO_USER;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    abstract class ConnectionManagerDefaults {

        /**
         * Bit 0 of mask set means the caller omitted flag, so it defaults to false; a non-null
         * marker throws.
         */
        public static void disconnectWithDefaults(ConnectionManager connectionManager, boolean flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: disconnect");
            }

            if ((mask & 1) != 0) {
                flag = false;
            }

            connectionManager.disconnect(flag);
        }

        /**
         * Compares by declaration order, so CONNECTED, LOGGED_IN and LOGGIN_OUT all count as
         * connected.
         */
        public static boolean isAtLeastConnected(ConnectionManager connectionManager) {
            return connectionManager.getState().getValue().compareTo(ConnectionState.CONNECTED) >= 0;
        }
    }

    /**
     * Declaration order matters because isAtLeastConnected compares ordinals.
     */
    public static enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        LOGGED_IN,
        LOGGIN_OUT;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
