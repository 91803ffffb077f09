package app.coroutine3;

import l5.C_2;

final class ScopedCoroutine extends C_2 {
	public ScopedCoroutine(M4.g_2 context, M4.d_2 continuation) {
		super(context, continuation);
	}

	/**
	 * Passes the same exception straight to E and returns its result.
	 */
	@Override
	public boolean K(Throwable exception) {
		return this.E(exception);
	}
}
