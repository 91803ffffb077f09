/*
 * Acts as an in-process broadcast bus: receivers register under action names, and dispatch
 * delivers an action with its Bundle to every receiver whose action list contains that name.
 * Delivery happens later on the main thread through the MainThreadDispatcher that initialize looks
 * up under "sl.ut", so dispatch or send before initialize throws. A registration can be tied to a
 * lifecycle, which removes it on ON_DESTROY, and onReset drops every registration.
 */
package app.core2;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverRegistry implements GuestModule {
    private MainThreadDispatcher uiThread;
    /**
     * Insertion-ordered set: receivers hear an action in registration order, and registering the
     * same object twice keeps one entry.
     */
    private final Set receivers = new LinkedHashSet();
    /**
     * The one service name that initialize resolves, returned from getServiceNames.
     */
    private final String[] tags = new String[]{"sl.ut"};

    public interface Receiver {
        String[] getActions();

        void onReceive(String str, Bundle bundle);
    }

    public static final Set getReceivers(ReceiverRegistry receiverRegistry) {
        return receiverRegistry.receivers;
    }

    public final void subscribe(LifecycleOwner lifecycleOwner, String action, Function1 callback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Mask 4 leaves once at its default, false, so the callback fires on every matching action
        // until the owner is destroyed.
        bindToLifecycle(lifecycleOwner, new CallbackReceiver(action, callback, false, 4, null));
    }

    public final void bindToLifecycle(final LifecycleOwner lifecycleOwner, final Receiver receiver) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        // Registers at once, whatever the lifecycle's current state; only ON_DESTROY is acted
        // upon.
        register(receiver);
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(event, "event");
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing the observer first means this receiver's cleanup runs only once per
                    // owner.
                    source.getLifecycle().removeObserver(this);
                    unregister(receiver);
                }
            }
        });
    }

    public final void register(Receiver receiver) {
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        this.receivers.add(receiver);
    }

    public final void send(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Bundle.EMPTY gives receivers a non-null, empty bundle for actions sent without data.
        Bundle bundle = Bundle.EMPTY;
        Intrinsics.checkNotNullExpressionValue(bundle, "EMPTY");
        dispatch(action, bundle);
    }

    public final void dispatch(final String action, final Bundle params) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(params, "params");
        MainThreadDispatcher mainThreadDispatcher = this.uiThread;
        if (mainThreadDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiThread");
            mainThreadDispatcher = null;
        }
        // Posting defers delivery even when dispatch is called on the main thread, so receivers
        // never run inside the sender's call.
        mainThreadDispatcher.post(new Function0() {
            @Override
            public final Unit invoke() {
                Iterable receivers = ReceiverRegistry.getReceivers(ReceiverRegistry.this);
                String str = action;
                // Matches are collected into a separate list before any receiver is called, so a
                // receiver can unregister itself or others during delivery without changing the
                // set being iterated. Matching is exact string equality against getActions.
                ArrayList matching = new ArrayList();
                for (Object element : receivers) {
                    if (ArraysKt.contains(((ReceiverRegistry.Receiver) element).getActions(), str)) {
                        matching.add(element);
                    }
                }
                List<ReceiverRegistry.Receiver> subscribers = matching;
                String str2 = action;
                Bundle bundle = params;
                // A receiver in this list is still called even if an earlier receiver unregistered
                // it during this same delivery.
                for (ReceiverRegistry.Receiver receiver : subscribers) {
                    receiver.onReceive(str2, bundle);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void unregister(Receiver... receiversList) {
        Intrinsics.checkNotNullParameter(receiversList, "receiversList");
        // Removal is by equality, so receivers that are not registered are ignored and an empty
        // argument list changes nothing.
        this.receivers.removeAll(ArraysKt.toSet(receiversList));
    }


    /**
     * Listens for a single action and passes only the Bundle to its callback; with once set it
     * removes itself on first delivery.
     */
    public final class CallbackReceiver implements Receiver {
        private final String[] actions;
        private final Function1 callback;
        private final boolean once;

        public CallbackReceiver(String str, Function1 function, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask bit 4 selects the default once=false; otherwise the given flag is used.
            this(str, function, (i & 4) != 0 ? false : z);
        }

        public CallbackReceiver(String action, Function1 callback, boolean once) {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.callback = callback;
            this.once = once;
            this.actions = new String[]{action};
        }

        @Override
        public String[] getActions() {
            return this.actions;
        }

        @Override
        public void onReceive(String action, Bundle params) {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(params, "params");
            if (once) {
                // Unregistering before the callback runs means that if the callback dispatches the
                // same action again, the new delivery will not reach this receiver.
                unregister(this);
            }
            callback.invoke(params);
        }
    }

    @Override
    public void onReset() {
        // Clears receivers but leaves lifecycle observers in place; their later ON_DESTROY removal
        // finds nothing to remove.
        this.receivers.clear();
    }

    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        // The cast throws ClassCastException if the service under "sl.ut" is not a
        // MainThreadDispatcher.
        this.uiThread = (MainThreadDispatcher) resolveService(services, "sl.ut");
    }

    public Object resolveService(List list, String str) {
        return GuestModule.DefaultImpls.getService(this, list, str);
    }

    @Override
    public String[] getServiceNames() {
        return this.tags;
    }

}
