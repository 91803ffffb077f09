/*
 * Suspends the caller until the first broadcast matching one action string arrives, then returns
 * that Intent. A receiver is registered through ContextCompat. On delivery it unregisters itself
 * and resumes the continuation. If the caller is cancelled first, a cancellation handler
 * unregisters it instead. The method returns either the suspension marker or, if the continuation
 * has already resumed, the result.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class BroadcastAwaitKt {
    public static final Object awaitBroadcast(final Context context, final String action, Continuation<? super Intent> continuation) {
        CancellableContinuationImpl c = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        final CancellableContinuation cont = c;
        // Links the continuation to the caller's job, so that cancelling the caller runs the
        // handler attached below.
        c.initCancellability();
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                Intrinsics.checkNotNullParameter(context2, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // The receiver unregisters before resuming, so later broadcasts with the same
                // action cannot reach it and resume a continuation that has already finished.
                context2.unregisterReceiver(this);
                // a successful Result is the value itself on the JVM
                cont.resumeWith(intent);
            }
        };
        final class UnregisterReceiver extends Lambda<Unit> implements Function1<Throwable, Unit> {
            UnregisterReceiver() {
                super(1);
            }

            public final void unregister(Throwable cause) {
                context.unregisterReceiver(receiver);
            }

            @Override
            public Unit invoke(Throwable cause) {
                unregister(cause);
                return Unit.INSTANCE;
            }
        }
        c.invokeOnCancellation(new UnregisterReceiver());
        // 4 = ContextCompat.RECEIVER_NOT_EXPORTED
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(action), 4);
        // getResult yields COROUTINE_SUSPENDED while no broadcast has arrived. In that case the
        // receiver resumes the caller's continuation later.
        Object result = c.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
