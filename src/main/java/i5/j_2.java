/*
 * Segment of the b_2 channel's linked list of segments, holding c_2.b cells. Each cell keeps its
 * element and its state in one AtomicReferenceArray, and states change through compare-and-set (v)
 * or get-and-set (x). s handles a waiter cancelled in a cell: it replaces the waiter state with
 * the cancelled-sender or cancelled-receiver marker, clears the element, and hands a sender's
 * element to the channel's handler f.
 */
package i5;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import g5.P0_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import l5.D_2;
import l5.y_2;

public final class j_2 extends D_2 {
    private final b_2 e;
    // each cell takes two slots: the element at 2 * index, its state at 2 * index + 1
    private final AtomicReferenceArray f;

    public j_2(long id, j_2 prev, b_2 channel, int pointers) {
        super(id, prev, pointers);
        this.e = channel;
        this.f = new AtomicReferenceArray(c_2.b * 2);
    }

    private final void E(int index, Object value) {
        z().set(index * 2, value);
    }

    private final AtomicReferenceArray z() {
        return this.f;
    }

    public final Object A(int index) {
        return z().get(index * 2);
    }

    public final Object B(int index) {
        return z().get((index * 2) + 1);
    }

    /**
     * The global cell number is the segment id times the cells per segment, plus the index. For
     * example, with id 2 and 32 cells per segment, index 5 gives 69.
     */
    public final void C(int index, boolean interruptedReceiver) {
        if (interruptedReceiver) {
            y().S0((this.c * c_2.b) + index);
        }
        t();
    }

    /**
     * Clears the slot after reading, so the segment no longer references the element.
     */
    public final Object D(int index) {
        Object element = A(index);
        w(index);
        return element;
    }

    public final void F(int index, Object value) {
        z().set((index * 2) + 1, value);
    }

    public final void G(int index, Object value) {
        E(index, value);
    }

    @Override
    public int r() {
        return c_2.b;
    }

    @Override
    public void s(int index, Throwable cause, CoroutineContext context) {
        // Sender indices arrive offset by c_2.b. For example, with 32 cells, 40 means the sender
        // in cell 8.
        boolean isSender = index >= c_2.b;
        int i = isSender ? index - c_2.b : index;
        Object element = A(i);
        while (true) {
            Object state = B(i);
            // A P0_2 or v_2 state is a live waiter, so the code falls through to the
            // compare-and-set below.
            if (!(state instanceof P0_2)) {
                if (!(state instanceof v_2)) {
                    // The cell is already marked cancelled, so only the element is cleared. For a
                    // sender, the element goes to the channel's handler when one is set.
                    if (state == c_2.j() || state == c_2.i()) {
                        w(i);
                        if (isSender) {
                            Function1 handler = y().f;
                            if (handler != null) {
                                y_2.b(handler, element, context);
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (state == c_2.p() || state == c_2.q()) {
                        // These two states are re-read until they change into one handled above.
                        continue;
                    } else {
                        // These states need no cleanup.
                        if (state == c_2.f() || state == c_2.d || state == c_2.z()) {
                            return;
                        }
                        throw new IllegalStateException(("unexpected state: " + state).toString());
                    }
                }
            }
            // The CAS fails if another thread changed the state first; the loop then re-reads it
            // and tries again.
            if (v(i, state, isSender ? c_2.j() : c_2.i())) {
                w(i);
                // Only a receiver's cancellation reports the global cell number to the channel.
                C(i, !isSender);
                if (isSender) {
                    Function1 handler = y().f;
                    if (handler != null) {
                        y_2.b(handler, element, context);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    public final boolean v(int index, Object from, Object to) {
        return z().compareAndSet((index * 2) + 1, from, to);
    }

    public final void w(int index) {
        E(index, null);
    }

    public final Object x(int index, Object value) {
        return z().getAndSet((index * 2) + 1, value);
    }

    public final b_2 y() {
        b_2 channel = this.e;
        // Throws if the segment has no channel reference.
        Intrinsics.checkNotNull(channel);
        return channel;
    }
}
