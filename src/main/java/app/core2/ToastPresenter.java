/*
 * Queues short user messages and hands them to a MessageView on the main thread. A message sent
 * while no view is set waits in a pending list. The list is flushed once a view is set and the
 * presenter is marked attached, whichever happens last. Display goes through the
 * MainThreadDispatcher that initialize looks up under "sl.ut", and initialize also stores the
 * Context. The show methods build a Message, leaving unset fields at their defaults, and enqueue
 * it.
 */
package app.core2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToastPresenter implements GuestModule {
    /**
     * Gates only the flushing of pending messages; while a view is set, enqueue posts directly
     * whatever this flag is.
     */
    private boolean attached;
    public Context context;
    /**
     * Messages held, in arrival order, while no view is set.
     */
    private final ArrayList pending = new ArrayList();
    private MessageView view;
    private MainThreadDispatcher uiThread;
    private final String[] tags = new String[]{"sl.ut"};

    public static final MessageView getView(ToastPresenter toastPresenter) {
        return toastPresenter.view;
    }

    public static void showResourceWithDefaults(ToastPresenter toastPresenter, int i, long j, int i2, Object obj) {
        // Mask bit 2 replaces the duration with -1, the Message default.
        if ((i2 & 2) != 0) {
            j = -1;
        }
        toastPresenter.showResource(i, j);
    }

    public static final ArrayList getPending(ToastPresenter toastPresenter) {
        return toastPresenter.pending;
    }

    /**
     * Called only while a view is set, so each enqueue posts straight to the main thread instead
     * of adding back to the list being iterated. The list is emptied only after every message has
     * been posted.
     */
    private final void flushPending() {
        if (this.pending.isEmpty()) {
            return;
        }
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            Message pendingMessage = (Message) it.next();
            enqueue(pendingMessage);
        }
        this.pending.clear();
    }


    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        // Throws if read before initialize or setContext has run.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final void attachView(MessageView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        // A view set while not attached leaves pending messages waiting until setAttached(true).
        if (this.attached) {
            flushPending();
        }
    }

    public final void detachView() {
        // Later messages go to the pending list; tasks already posted find no view when they run
        // and drop their message.
        this.view = null;
    }


    public static final class Message {
        private final Function0 action;
        private final int code;
        private final long duration;
        private final CharSequence text;

        public Message(int code, CharSequence text, long duration, Function0 action, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Each set mask bit picks a default: 1 gives code -1, 2 gives empty text, 4 gives
            // duration -1 and 8 gives no action.
            this((i & 1) != 0 ? -1 : code, (i & 2) != 0 ? "" : text, (i & 4) != 0 ? -1L : duration, (i & 8) != 0 ? null : action);
        }

        public Message(int code, CharSequence text, long duration, Function0 action) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.code = code;
            this.text = text;
            this.duration = duration;
            this.action = action;
        }

        public final Function0 getAction() {
            return this.action;
        }

        public final CharSequence getText() {
            return this.text;
        }

        public final int getCode() {
            return this.code;
        }

        public final long getDuration() {
            return this.duration;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    @Override
    public void onReset() {
        GuestModule.DefaultImpls.onReset(this);
    }

    public final void showResource(int code, long duration) {
        // Mask 10 keeps code and duration and takes the defaults for text and action; for example,
        // showResource(5, 3000) gives code 5, empty text, duration 3000 and no action.
        enqueue(new Message(code, null, duration, null, 10, null));
    }

    public final void showText(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Mask 13 keeps only the text; code and duration become -1.
        enqueue(new Message(0, text, 0, null, 13, null));
    }

    public final void showTextFor(CharSequence text, long duration) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Mask 9 keeps the text and duration; the code becomes -1.
        enqueue(new Message(0, text, duration, null, 9, null));
    }

    public final void enqueue(Message message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MessageView messageView = this.view;
        if (messageView == null) {
            pending.add(message);
            return;
        }
        MainThreadDispatcher mainThreadDispatcher = this.uiThread;
        if (mainThreadDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiThread");
            mainThreadDispatcher = null;
        }
        mainThreadDispatcher.post(new Function0() {
            @Override
            public final Unit invoke() {
                // Reads the view again when the task runs, since it may have been detached after
                // posting.
                MessageView view = ToastPresenter.getView(ToastPresenter.this);
                if (view != null) {
                    // The flag is true when nothing is pending at display time; flushed messages
                    // also pass true, because the list is cleared before their tasks run.
                    view.showMessage(message, ToastPresenter.getPending(ToastPresenter.this).size() == 0);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setAttached(boolean v) {
        if (this.attached != v) {
            this.attached = v;
            // Flushes only on the change to true, and only if a view is set.
            if (v && this.view != null) {
                flushPending();
            }
        }
    }

    public interface MessageView {
        void showMessage(ToastPresenter.Message message, boolean z);
    }

    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        setContext(context);
        // Before this runs, enqueue throws when a view is set because uiThread is uninitialized;
        // with no view, messages just wait in the pending list.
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
