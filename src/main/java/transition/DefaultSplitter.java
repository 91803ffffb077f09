/*
 * Stateless singleton used as TransitionRunner's default splitter: given a zero-argument step, it
 * invokes the step immediately, so a queued transition can start within the enqueue call.
 */
package transition;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class DefaultSplitter extends Lambda implements Function1 {
    public static final DefaultSplitter INSTANCE = new DefaultSplitter();

    DefaultSplitter() {
        super(1);
    }

    public final void run(Function0 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.invoke();
    }

    @Override
    public Object invoke(Object step) {
        run((Function0) step);
        return Unit.INSTANCE;
    }
}
