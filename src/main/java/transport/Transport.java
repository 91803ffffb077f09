package transport;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A session's link that views hold while they show the session: acquire() hands out an id that
 * release(id) gives back. close() runs the leave action, at once when nobody holds the transport,
 * else when the last holder releases it. The action runs at most once per close().
 */
public final class Transport {
    private final Function0 leaveAction;
    private final Set<Integer> holders = new HashSet<>();
    private int lastId;
    private boolean closing;

    public Transport(Function0 leaveAction) {
        Intrinsics.checkNotNullParameter(leaveAction, "leaveAction");
        this.leaveAction = leaveAction;
    }

    public final int acquire() {
        int id = ++this.lastId;
        this.holders.add(id);
        return id;
    }

    public final void release(int id) {
        this.holders.remove(id);
        if (this.closing && this.holders.isEmpty()) {
            this.closing = false;
            this.leaveAction.invoke();
        }
    }

    public final void close() {
        if (this.holders.isEmpty()) {
            this.leaveAction.invoke();
        } else {
            this.closing = true;
        }
    }
}
