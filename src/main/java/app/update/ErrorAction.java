/*
 * Carries one failure reason and passes it to onUpdateFailed of each UpdateListener it is applied
 * to. A single instance therefore serves every observer in one dispatch.
 */
package app.update;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorAction extends Lambda implements Function1 {
    final UpdateListener.UpdateFailure failure;

    ErrorAction(UpdateListener.UpdateFailure failure) {
        super(1);
        this.failure = failure;
    }

    @Override
    public Object invoke(Object obj) {
        applyStatus((UpdateListener) obj);
        return Unit.INSTANCE;
    }

    public final void applyStatus(UpdateListener $this$invoke) {
        Intrinsics.checkNotNullParameter($this$invoke, "$this$invoke");
        $this$invoke.onUpdateFailed(this.failure);
    }
}
