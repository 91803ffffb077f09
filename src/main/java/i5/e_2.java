/*
 * Coroutine that also acts as a channel. Sending, receiving, iteration, close and handler
 * registration are all forwarded to the wrapped channel h. Cancellation turns the cause into a
 * CancellationException and then cancels the channel before the coroutine itself.
 */
package i5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.AbstractCoroutine;
import g5.o0_2;
import g5.v0_2;

import java.util.concurrent.CancellationException;

public abstract class e_2 extends AbstractCoroutine implements d_2 {
    private final d_2 h;

    public e_2(CoroutineContext parentContext, d_2 channel, boolean active, boolean initParentJob) {
        super(parentContext, active, initParentJob);
        this.h = channel;
    }

    @Override
    public void F(Throwable cause) {
        CancellationException exception = v0_2.I0(this, cause, null, 1, null);
        // The wrapped channel is cancelled first, then this coroutine is cancelled with the same
        // exception.
        this.h.e(exception);
        C(exception);
    }

    /**
     * Returns this object itself, seen as a channel.
     */
    public final d_2 d0() {
        return this;
    }

    protected final d_2 U0() {
        return this.h;
    }

    @Override
    public boolean d(Throwable cause) {
        return this.h.d(cause);
    }

    @Override
    public final void e(CancellationException cause) {
        // Returns without cancelling when l0() reports true.
        if (l0()) {
            return;
        }
        if (cause == null) {
            // With a null cause, a default o0_2 exception is built that refers to this coroutine.
            cause = new o0_2(v0_2.s(this), null, this);
        }
        F(cause);
    }

    @Override
    public Object i(Continuation continuation) {
        Object $result = this.h.i(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return $result;
    }

    @Override
    public f_2 iterator() {
        return this.h.iterator();
    }

    @Override
    public void j(Function1 handler) {
        this.h.j(handler);
    }

    @Override
    public Object l() {
        return this.h.l();
    }

    @Override
    public Object m(Object obj, Continuation continuation) {
        return this.h.m(obj, continuation);
    }

    @Override
    public Object o(Object obj) {
        return this.h.o(obj);
    }

    @Override
    public boolean q() {
        return this.h.q();
    }
}
