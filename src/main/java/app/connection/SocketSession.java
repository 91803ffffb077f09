package app.connection;

import android.util.Log;

import app.connection2.CommandDispatcher;
import app.core2.BaseSession;
import app.ui.state.LifecycleObserverSet;

import connection.Frame;
import connection.FrameDecoder;
import connection.Packet;
import connection.ServiceUrls;
import connection.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import registry.Registry;

/**
 * The link to the game server over one TCP socket. A reader thread turns the incoming frames into
 * packets through the registry and hands them to the command bus ("sl.cb"); handlePackets writes
 * the encoded frames the bus sends. Every connect ends in exactly one NOT_CONNECTED on the status
 * observers, whether the connect failed, the server closed the link or disconnect was called.
 */
public final class SocketSession extends BaseSession implements Session {
    private static final int CONNECT_TIMEOUT_MS = 10000;
    // A connect that fails is reported after this pause, so the screens that connect again on
    // every NOT_CONNECTED retry at this pace.
    private static final long RETRY_PAUSE_MS = 3000;
    private static final String TAG = "mopo-ss";
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(SocketSession.class, "commands", "getCommands()Lapp/connection2/CommandDispatcher;", 0))};

    private final byte channel;
    private final Registry registry;
    private final String host;
    private final int port;
    private final ServiceUrls network;
    private final LifecycleObserverSet status = new LifecycleObserverSet(null, 1, null);
    private final BaseSession.ServiceDelegate commandsDelegate = new BaseSession.ServiceDelegate("sl.cb");
    private final Object lock = new Object();
    private Socket socket;
    private OutputStream output;
    private Thread reader;

    public SocketSession(byte channel, Registry registry, String host, int port, ServiceUrls network) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(network, "network");
        this.channel = channel;
        this.registry = registry;
        this.host = host;
        this.port = port;
        this.network = network;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getPort() {
        return this.port;
    }

    public final byte getChannel() {
        return this.channel;
    }

    @Override
    public LifecycleObserverSet getStatus() {
        return this.status;
    }

    @Override
    public ServiceUrls getNetwork() {
        return this.network;
    }

    private CommandDispatcher getCommands() {
        return (CommandDispatcher) this.commandsDelegate.getValue(this, properties[0]);
    }

    private void notifyStatus(final Session.ConnectionState state) {
        this.status.forEachObserver(observer -> {
            ((Function1) observer).invoke(state);
            return Unit.INSTANCE;
        });
    }

    /**
     * Starts a connection on its own thread. A call while a connection is open or being opened
     * does nothing.
     */
    @Override
    public void connect() {
        synchronized (this.lock) {
            if (this.reader != null) {
                return;
            }
            final Socket newSocket = new Socket();
            this.socket = newSocket;
            this.reader = new Thread(() -> run(newSocket), "mopo-session");
            this.reader.setDaemon(true);
            notifyStatus(Session.ConnectionState.CONNECTING);
            this.reader.start();
        }
    }

    private void run(Socket socket) {
        try {
            try {
                socket.connect(new InetSocketAddress(this.host, this.port), CONNECT_TIMEOUT_MS);
            } catch (IOException e) {
                Log.i(TAG, "connect to " + this.host + ":" + this.port + " failed: " + e);
                Thread.sleep(RETRY_PAUSE_MS);
                return;
            }
            socket.setTcpNoDelay(true);
            InputStream input = socket.getInputStream();
            synchronized (this.lock) {
                this.output = socket.getOutputStream();
            }
            notifyStatus(Session.ConnectionState.CONNECTED);
            FrameDecoder decoder = new FrameDecoder();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) >= 0) {
                decoder.feed(buffer, n);
                while (decoder.hasFrame()) {
                    deliver(decoder.nextFrame());
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "connection to " + this.host + ":" + this.port + " ended: " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            synchronized (this.lock) {
                closeQuietly(socket);
                this.socket = null;
                this.output = null;
                this.reader = null;
            }
            notifyStatus(Session.ConnectionState.NOT_CONNECTED);
        }
    }

    // A frame whose id nothing registered, or whose body does not parse, is dropped.
    private void deliver(Frame frame) {
        Packet packet;
        try {
            packet = this.registry.create(frame.getId(), frame.getPayload());
        } catch (RuntimeException e) {
            Log.w(TAG, "bad packet " + frame.getId(), e);
            return;
        }
        if (packet == null) {
            Log.w(TAG, "unknown packet " + frame.getId());
            return;
        }
        getCommands().enqueueCommand(packet);
    }

    /**
     * Closes the socket; the reader thread then reports NOT_CONNECTED.
     */
    @Override
    public void disconnect() {
        synchronized (this.lock) {
            if (this.socket != null) {
                closeQuietly(this.socket);
            }
        }
    }

    /**
     * Writes the encoded frames in one go. Without a connection they are dropped; a write error
     * closes the connection.
     */
    @Override
    public void handlePackets(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        synchronized (this.lock) {
            if (this.output == null) {
                return;
            }
            try {
                for (Object frame : list) {
                    this.output.write((byte[]) frame);
                }
                this.output.flush();
            } catch (IOException e) {
                Log.i(TAG, "write failed: " + e);
                closeQuietly(this.socket);
            }
        }
    }

    @Override
    public void onReset() {
        disconnect();
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Nothing more can be done with a socket that fails to close.
        }
    }
}
