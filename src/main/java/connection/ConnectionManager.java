package connection;

import android.content.Context;

import app.bridge.CoreAppKt;
import app.command.CommandRunnerKt;
import app.connection.ConnectionFactory;
import app.connection.KeepAlive;
import app.connection2.CommandProcessor;
import app.core2.AuthSession;
import app.core2.BaseSession;
import app.core2.MainThreadDispatcher;
import app.net.packet.LoginPacket;
import app.net.packet.SocialLoginPacket;
import app.network.incoming.DisconnectCommand;
import app.request.PingRequest;
import app.requests.HttpPingRequest;
import app.packet3.LoginResultCommand;
import app.packet3.MultiGameStateCommand;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The connection keeper ("sl.ck"). It drives the session ("sl.pro"): DISCONNECTED, CONNECTING,
 * CONNECTED once the socket is open, LOGGED_IN once the signed-in state is applied. It wires the
 * command bus ("sl.cb") to the session, runs the keep-alive while connected and signs in with the
 * credentials stored in the auth session ("sl.cs") as soon as the link is up, or when cancel asks
 * for it after new credentials were stored. State changes are made on the main thread.
 */
public final class ConnectionManager extends BaseSession implements app.connection2.ConnectionManager {
    static final KProperty[] properties = {
            Reflection.property1(new PropertyReference1Impl(ConnectionManager.class, "session", "getSession()Lconnection/Session;", 0)),
            Reflection.property1(new PropertyReference1Impl(ConnectionManager.class, "commandBus", "getCommandBus()Lapp/connection2/CommandProcessor;", 0)),
            Reflection.property1(new PropertyReference1Impl(ConnectionManager.class, "authSession", "getAuthSession()Lapp/core2/AuthSession;", 0)),
            Reflection.property1(new PropertyReference1Impl(ConnectionManager.class, "uiThread", "getUiThread()Lapp/core2/MainThreadDispatcher;", 0))
    };

    private final BaseSession.ServiceDelegate sessionDelegate = new BaseSession.ServiceDelegate("sl.pro");
    private final BaseSession.ServiceDelegate commandBusDelegate = new BaseSession.ServiceDelegate("sl.cb");
    private final BaseSession.ServiceDelegate authSessionDelegate = new BaseSession.ServiceDelegate("sl.cs");
    private final BaseSession.ServiceDelegate uiThreadDelegate = new BaseSession.ServiceDelegate("sl.ut");
    private final MutableStateFlow<ConnectionState> state = StateFlowKt.MutableStateFlow(ConnectionState.DISCONNECTED);
    private final Function1 sessionObserver = status -> {
        onSessionStatus((Session.ConnectionState) status);
        return Unit.INSTANCE;
    };
    private volatile DisconnectReason disconnectReason = DisconnectReason.UNKNOWN;
    private boolean reconnectPending;
    // A sign-in was sent on this link and was not refused.
    private boolean loginPending;
    private KeepAlive keepAlive;
    private Context context;

    private Session getSession() {
        return (Session) this.sessionDelegate.getValue(this, properties[0]);
    }

    private CommandProcessor getCommandBus() {
        return (CommandProcessor) this.commandBusDelegate.getValue(this, properties[1]);
    }

    private AuthSession getAuthSession() {
        return (AuthSession) this.authSessionDelegate.getValue(this, properties[2]);
    }

    private MainThreadDispatcher getUiThread() {
        return (MainThreadDispatcher) this.uiThreadDelegate.getValue(this, properties[3]);
    }

    @Override
    public void onContextReady(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        final Session session = getSession();
        CommandProcessor commandBus = getCommandBus();
        commandBus.setPacketsTransport(list -> {
            session.handlePackets((java.util.List) list);
            return Unit.INSTANCE;
        });
        // A command that fails to apply leaves the client's state unknown, so the link is
        // dropped and made again.
        commandBus.setInputFailure(() -> {
            disconnect(false);
            return Unit.INSTANCE;
        });
        commandBus.subscribe(MultiGameStateCommand.class, command -> {
            onLoggedIn();
            return Unit.INSTANCE;
        });
        commandBus.subscribe(LoginResultCommand.class, command -> {
            // A refused sign-in may be sent again with new credentials; an accepted one holds for the link.
            if (!((LoginResultCommand) command).getResult().isSuccess()) {
                this.loginPending = false;
            }
            return Unit.INSTANCE;
        });
        commandBus.subscribe(DisconnectCommand.class, command -> {
            this.disconnectReason = ((DisconnectCommand) command).getReason();
            return Unit.INSTANCE;
        });
        session.getStatus().addObserver(this.sessionObserver);
        this.keepAlive = new KeepAlive(context, this, commandBus);
        // The link is opened as soon as the keeper exists: the splash only waits for LOGGED_IN,
        // and the sign-in screens go on from CONNECTED.
        connect();
    }

    @Override
    public StateFlow<ConnectionState> getState() {
        return this.state;
    }

    private ConnectionState currentState() {
        return this.state.getValue();
    }

    private void setState(ConnectionState newState) {
        this.state.setValue(newState);
    }

    @Override
    public ServiceUrls getNetwork() {
        return getSession().getNetwork();
    }

    @Override
    public DisconnectReason getDisconnectReason() {
        return this.disconnectReason;
    }

    @Override
    public void connect() {
        if (currentState() != ConnectionState.DISCONNECTED) {
            return;
        }
        this.disconnectReason = DisconnectReason.UNKNOWN;
        setState(ConnectionState.CONNECTING);
        getSession().connect();
    }

    @Override
    public void start() {
        connect();
    }

    /**
     * flag true means the sign-in is done and the link is dropped on purpose (AUTH_COMPLETE);
     * false drops it for an unknown reason, which the screens answer by connecting again.
     */
    @Override
    public void disconnect(boolean flag) {
        this.disconnectReason = flag ? DisconnectReason.AUTH_COMPLETE : DisconnectReason.UNKNOWN;
        if (currentState() != ConnectionState.DISCONNECTED) {
            getSession().disconnect();
        }
    }

    @Override
    public void reconnect() {
        if (currentState() == ConnectionState.DISCONNECTED) {
            connect();
        } else {
            this.reconnectPending = true;
            disconnect(false);
        }
    }

    @Override
    public void logout() {
        if (currentState() == ConnectionState.DISCONNECTED) {
            return;
        }
        setState(ConnectionState.LOGGIN_OUT);
        this.disconnectReason = DisconnectReason.NO_USER;
        getSession().disconnect();
    }

    @Override
    public void send(OutboundPacket packet) {
        Intrinsics.checkNotNullParameter(packet, "packet");
        getCommandBus().queueOutgoing(packet);
    }

    @Override
    public boolean isConnected() {
        return ConnectionManagerDefaults.isAtLeastConnected(this);
    }

    /**
     * Called once new credentials are stored: signs in over the open link, or connects first
     * (the sign-in then follows the connect).
     */
    @Override
    public void cancel() {
        ConnectionState current = currentState();
        if (current == ConnectionState.CONNECTED) {
            login();
        } else if (current == ConnectionState.DISCONNECTED) {
            connect();
        }
    }

    // A session without stored credentials stays CONNECTED until cancel is called.
    // One sign-in at a time on a link: the keeper's own on CONNECTED and a screen's cancel() meet here.
    private void login() {
        AuthSession authSession = getAuthSession();
        if (this.loginPending || authSession.getSource() == AuthSession.LoginSource.NONE) {
            return;
        }
        this.loginPending = true;
        if (authSession.getSource() == AuthSession.LoginSource.LOGIN || authSession.getSource() == AuthSession.LoginSource.BIOMETRIC_LOGIN) {
            // The biometric slots hold the login and password that the save prompt stored.
            Pair credentials = authSession.getSource() == AuthSession.LoginSource.LOGIN
                    ? authSession.getLoginCredentials() : authSession.getBiometricCredentials();
            getCommandBus().queueOutgoing(new LoginPacket((String) credentials.getFirst(), (String) credentials.getSecond()));
        } else if (authSession.getSource() != AuthSession.LoginSource.NONE) {
            getCommandBus().queueOutgoing(new SocialLoginPacket(authSession.getSource().name(), authSession.getGoogleToken()));
        }
    }

    private void onLoggedIn() {
        if (currentState() == ConnectionState.CONNECTED) {
            setState(ConnectionState.LOGGED_IN);
        }
    }

    // Runs on the session's thread; the change itself is made on the main thread.
    private void onSessionStatus(final Session.ConnectionState status) {
        getUiThread().post(() -> {
            applySessionStatus(status);
            return Unit.INSTANCE;
        });
    }

    private void applySessionStatus(Session.ConnectionState status) {
        switch (status) {
            case CONNECTING:
                if (currentState() == ConnectionState.DISCONNECTED) {
                    setState(ConnectionState.CONNECTING);
                }
                break;
            case CONNECTED:
                setState(ConnectionState.CONNECTED);
                if (!this.keepAlive.isRunning()) {
                    this.keepAlive.start();
                }
                // A fingerprint session signs in only once the fingerprint gate has passed (the app's pending restart).
                if (getAuthSession().isActive() && (getAuthSession().getSource() != AuthSession.LoginSource.BIOMETRIC_LOGIN
                        || CoreAppKt.getCoreApplication(this.context).isPendingRestart())) {
                    login();
                }
                break;
            case NOT_CONNECTED:
                this.keepAlive.stop();
                this.loginPending = false;
                if (currentState() == ConnectionState.CONNECTING && this.disconnectReason == DisconnectReason.UNKNOWN) {
                    // The connect failed: a ping of the web tells a device without network from a
                    // server that is down, and the screens hear of the drop after it.
                    CommandRunnerKt.dispatch(new PingRequest(ConnectionFactory.webUrl(getNetwork().getPingUrl())), response -> {
                        boolean online = ((HttpPingRequest) response).isSuccessful();
                        getUiThread().post(() -> {
                            if (!online && this.disconnectReason == DisconnectReason.UNKNOWN) {
                                this.disconnectReason = DisconnectReason.NO_INTERNET;
                            }
                            onDisconnected();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    break;
                }
                onDisconnected();
                break;
        }
    }

    private void onDisconnected() {
        setState(ConnectionState.DISCONNECTED);
        if (this.reconnectPending) {
            this.reconnectPending = false;
            connect();
        }
    }

    @Override
    public void onReset() {
        getSession().getStatus().removeObserver(this.sessionObserver);
        if (this.keepAlive != null) {
            this.keepAlive.stop();
        }
    }
}
