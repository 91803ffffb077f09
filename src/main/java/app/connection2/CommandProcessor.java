/*
 * Routes packets between the connection and in-app subscribers through two lock-guarded queues.
 * Incoming packets are appended by enqueueCommand and drained on the UI thread. There each one is
 * attached to the context and handed to every subscription whose class it is an instance of.
 * Outgoing packets come from queueOutgoing or sendCommand and are encoded on the background thread
 * as one batch for the packets transport. Each drain or flush snapshots the queue size and later
 * removes only that many entries, so packets added meanwhile wait for the next posted task.
 */
package app.connection2;

import app.core2.BaseSession;
import app.core2.MainThreadDispatcher;
import app.core2.WorkerThread;
import app.ui.state.LifecycleObserverSet;

import connection.OutboundPacket;
import connection.Packet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class CommandProcessor extends BaseSession implements CommandDispatcher {

    /**
     * Property metadata for the service delegates: index 0 is passed when reading uiThread, index
     * 1 when reading bgThread.
     */
    static final KProperty[] properties;

    /**
     * Receives each batch of encoded outgoing packets from flushOutgoing, on the background
     * thread.
     */
    public Function1 packetsTransport;
    /**
     * Invoked on the UI thread when attaching or dispatching an incoming packet throws.
     */
    public Function0 inputFailure;
    private Context context;
    /**
     * Set by onReset; once true, enqueueCommand and queueOutgoing drop new packets, though tasks
     * already posted still process what was queued.
     */
    private boolean stopped;
    private final byte channel;
    /**
     * Milliseconds of construction or of the last enqueued packet that carried a payload.
     */
    private long lastUpdate;
    private final Object incomingLock;
    private final List incomingCommands;
    private final Object outgoingLock;
    private final List outgoingCommands;
    private final SubscriptionHub dispatcher;
    private final BaseSession.ServiceDelegate uiThread;
    private final BaseSession.ServiceDelegate bgThread;
    private final String tag;

    /**
     * Removes the first n entries, the ones a drain or flush just handled, and keeps entries
     * appended after its snapshot; e.g. with n = 3 and five entries by now, the last two move to
     * the head for the next pass.
     */
    private final void clearProcessed(List list, int n, Object lock) {
        synchronized (lock) {
            if (list.size() == n) {
                list.clear();
            } else {
                list.subList(0, n).clear();
            }

        }
    }

    private final WorkerThread getBgThread2() {
        return (WorkerThread) this.bgThread.getValue(this, properties[1]);
    }

    private final MainThreadDispatcher getUiThread3() {
        return (MainThreadDispatcher) this.uiThread.getValue(this, properties[0]);
    }

    @Override
    public void registerSubscriber(Function1 subscriber) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        this.dispatcher.addSubscriber(subscriber);
        // The pending function is applied to the bus on the UI thread, where incoming packets are
        // also drained.
        Function0 task = () -> {
            this.dispatcher.flushSubscribers();
            return Unit.INSTANCE;
        };
        this.getUiThread3().post(task);
    }

    @Override
    public void queueOutgoing(OutboundPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        // Packets arriving after onReset are dropped without being queued or posted.
        if (!this.stopped) {
            synchronized (this.outgoingLock) {
                this.outgoingCommands.add(command);
            }

            // Each queued packet posts its own flush; a flush that finds the queue already emptied
            // by an earlier one does nothing.
            Function0 task = () -> {
                this.flushOutgoing();
                return Unit.INSTANCE;
            };
            this.getBgThread2().post(task);

        }
    }

    @Override
    public void subscribe(Class clazz, Function1 subscriber) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        this.dispatcher.getBus().addObserver(new CommandProcessor.Subscription(clazz, subscriber));
    }

    @Override
    public void attachContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onReset() {
        this.stopped = true;
    }

    public CommandProcessor(byte channel) {
        this.channel = channel;
        this.lastUpdate = System.currentTimeMillis();
        this.incomingLock = new Object();
        this.incomingCommands = new ArrayList();
        this.outgoingLock = new Object();
        this.outgoingCommands = new ArrayList();
        this.dispatcher = this.new SubscriptionHub();
        this.uiThread = new BaseSession.ServiceDelegate("sl.ut");
        this.bgThread = new BaseSession.ServiceDelegate("sl.bth");
        this.tag = "mopo-cq";
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        } else {
            // Throws UninitializedPropertyAccessException until attachContext has been called; the
            // return after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }
    }

    public final Function0 getInputFailure() {
        Function0 inputFailure = this.inputFailure;
        if (inputFailure != null) {
            return inputFailure;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("inputFailure");
            return null;
        }
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final Function1 getPacketsTransport() {
        Function1 packetsTransport = this.packetsTransport;
        if (packetsTransport != null) {
            return packetsTransport;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("packetsTransport");
            return null;
        }
    }

    @Override
    public void enqueueCommand(Packet command) {
        Intrinsics.checkNotNullParameter(command, "command");
        if (!this.stopped) {
            synchronized (this.incomingLock) {
                this.incomingCommands.add(command);
            }

            // Only packets with a payload refresh lastUpdate; others are still queued and
            // dispatched.
            if (command.isPayloadPresent()) {
                this.lastUpdate = System.currentTimeMillis();
            }

            Function0 task = () -> {
                this.drainIncoming();
                return Unit.INSTANCE;
            };
            this.getUiThread3().post(task);
        }
    }

    public final void setInputFailure(Function0 inputFailure) {
        Intrinsics.checkNotNullParameter(inputFailure, "<set-?>");
        this.inputFailure = inputFailure;
    }

    public final void setPacketsTransport(Function1 packetsTransport) {
        Intrinsics.checkNotNullParameter(packetsTransport, "<set-?>");
        this.packetsTransport = packetsTransport;
    }

    public final void drainIncoming() {
        int n;
        synchronized (this.incomingLock) {
            // The count is snapshotted under the lock; entries below n are then read without it
            // while later appends land past n.
            n = this.incomingCommands.size();
        }

        int i = 0;

        while (i < n) {
            Packet item = (Packet) this.incomingCommands.get(i);

            try {
                // onAttach runs before dispatch, so subscribers receive the packet already
                // attached to the context.
                item.onAttach(this.getContext());
                this.dispatcher.dispatch(item);
                ++i;
            } catch (Exception e) {
                // On failure the rest of the batch is dropped along with the processed commands.
                this.getInputFailure().invoke();
                break;
            }
        }

        // Runs after a break as well, so the failing packet is not retried.
        this.clearProcessed(this.incomingCommands, n, this.incomingLock);

        // Functions queued by registerSubscriber are applied only after the whole batch has been
        // dispatched.
        this.dispatcher.flushSubscribers();
    }

    public final void flushOutgoing() {
        int n;
        synchronized (this.outgoingLock) {
            n = this.outgoingCommands.size();
        }

        // An empty queue, as when an earlier flush already took every entry, skips the transport
        // call.
        if (n > 0) {
            List encoded = new ArrayList(n);

            for (int i = 0; i < n; ++i) {
                encoded.add(((OutboundPacket) this.outgoingCommands.get(i)).encode());
            }

            // All n packets go to the transport as one list in queue order; if encoding or the
            // transport throws, the entries stay queued and are encoded again on the next flush.
            this.getPacketsTransport().invoke(encoded);
            this.clearProcessed(this.outgoingCommands, n, this.outgoingLock);
        }

    }

    @Override
    public void sendCommand(OutboundPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        this.queueOutgoing(command);
    }

    public static final void access$clearProcessed(CommandProcessor this$0, List list, int n, Object lock) {
        this$0.clearProcessed(list, n, lock);
    }

    public static final SubscriptionHub access$getDispatcher$p(CommandProcessor this$0) {
        return this$0.dispatcher;
    }

    static {
        properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(CommandProcessor.class, "uiThread", "getUiThread()Lcom/fenbeza/coreservices/UiThread;", 0)), Reflection.property1(new PropertyReference1Impl(CommandProcessor.class, "bgThread", "getBgThread()Lcom/fenbeza/coreservices/AppBgWorkerThread;", 0))};
    }

    /**
     * Inner helper that owns the subscription bus and the functions queued by registerSubscriber,
     * reusing the outer class's clearProcessed to trim them.
     */
    final class SubscriptionHub {

        private final LifecycleObserverSet bus;
        private final ArrayList pendingSubscribers;

        public final LifecycleObserverSet getBus() {
            return this.bus;
        }

        /**
         * Called only from drainIncoming on the UI thread; any exception that reaches it from a
         * subscriber ends the drain through drainIncoming's catch.
         */
        public final void dispatch(Packet c) {
            Intrinsics.checkNotNullParameter(c, "c");
            // Deliver the command to every subscription whose class matches it.
            this.bus.forEachMatching(
                    (Function1<CommandProcessor.Subscription, Boolean>) it -> it.matches(c),
                    (Function1<CommandProcessor.Subscription, Unit>) it -> {
                        it.deliver(c);
                        return Unit.INSTANCE;
                    });
        }

        public final void addSubscriber(Function1 s) {
            Intrinsics.checkNotNullParameter(s, "s");
            synchronized (this.pendingSubscribers) {
                this.pendingSubscribers.add(s);
            }
        }

        public final void flushSubscribers() {
            // Size is read once; functions added after it stay queued for the next flush.
            int size = this.pendingSubscribers.size();
            if (size > 0) {
                for (int i = 0; i < size; ++i) {
                    // Hands each pending function to the bus along with the selector that maps a
                    // subscription to its subscriber function.
                    this.bus.removeMatching(this.pendingSubscribers.get(i), SubscriptionCommandSelector.SELECTOR);
                }

                synchronized (this.pendingSubscribers) {
                    access$clearProcessed(CommandProcessor.this, this.pendingSubscribers, size, this.pendingSubscribers);
                }

            }
        }

        public SubscriptionHub() {
            this.bus = new LifecycleObserverSet(null, 1, null);
            this.pendingSubscribers = new ArrayList();
        }
    }

    static final class Subscription {

        private final Class subscribedClass;
        private final Function1 subscriber;

        public final Function1 getSubscriber() {
            return this.subscriber;
        }

        public final void deliver(Packet command) {
            Intrinsics.checkNotNullParameter(command, "command");
            this.subscriber.invoke(command);
        }

        public final boolean matches(Packet value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // isInstance also accepts subclasses and implementations, so a subscription to a
            // supertype receives its subtypes too.
            return this.subscribedClass.isInstance(value);
        }

        @Override
        public String toString() {
            return super.toString();
        }

        public Subscription(Class clazz, Function1 subscriber) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(subscriber, "subscriber");
            this.subscribedClass = clazz;
            this.subscriber = subscriber;
        }
    }
}
