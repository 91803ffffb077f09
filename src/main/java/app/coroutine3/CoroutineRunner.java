package app.coroutine3;

import V4.p_2;

public abstract class CoroutineRunner {

	public static final Object runCoroutine(p_2 block, M4.d_2 $completion) {
		ScopedCoroutine uCont = new ScopedCoroutine($completion.c(), $completion);
		Object result = m5.b_2.b(uCont, uCont, block);
		// Only this result triggers the extra call on $completion; any other result is returned
		// unchanged.
		if (result == N4.b_2.e()) {
			O4.h_2.c($completion);
		}
		return result;
	}
}
