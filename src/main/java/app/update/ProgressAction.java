/*
 * Holds one pair of progress counts and passes both, in order, to updateProgress of each
 * UpdateListener it is applied to. ApkInstallActivity creates one per progress callback.
 */
package app.update;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProgressAction extends Lambda implements Function1 {
    final long downloaded;
    final long total;

    ProgressAction(long downloaded, long total) {
        super(1);
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public Object invoke(Object obj) {
        applyProgress((UpdateListener) obj);
        return Unit.INSTANCE;
    }

    public final void applyProgress(UpdateListener $this$invoke) {
        Intrinsics.checkNotNullParameter($this$invoke, "$this$invoke");
        $this$invoke.updateProgress(this.downloaded, this.total);
    }
}
