package app.coroutine3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;


final class ScopedCoroutine extends ScopeCoroutine {
	public ScopedCoroutine(CoroutineContext context, Continuation continuation) {
		super(context, continuation);
	}

	/**
	 * Passes the same exception straight to cancelImpl$kotlinx_coroutines_core and returns its result.
	 */
	@Override
	public boolean childCancelled(Throwable exception) {
		return this.cancelImpl$kotlinx_coroutines_core(exception);
	}
}
