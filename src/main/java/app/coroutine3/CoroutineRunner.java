/*
 * Starts a suspend block in a new ScopedCoroutine that shares the caller's context and
 * continuation, and runs it at once without dispatch, returning either its result or the
 * suspension marker.
 */
package app.coroutine3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.intrinsics.UndispatchedKt;


public abstract class CoroutineRunner {

	public static final Object runCoroutine(Function2 block, Continuation $completion) {
		ScopedCoroutine uCont = new ScopedCoroutine($completion.getContext(), $completion);
		Object result = UndispatchedKt.startUndispatchedOrReturn(uCont, uCont, block);
		// Only on suspension is the caller's continuation reported to the debug probes; a direct
		// result is returned unchanged.
		if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			DebugProbesKt.probeCoroutineSuspended($completion);
		}
		return result;
	}
}
