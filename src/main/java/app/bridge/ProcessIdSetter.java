/*
 * A one-argument Kotlin lambda handed to BundleBuilder.buildInto. invoke unboxes the builder to
 * its Bundle, puts processId under "pf.p_id" and returns Unit. AnimatedFragment.FragmentArgs
 * creates one for each attach.
 */
package app.bridge;



import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.BundleBuilder;

import android.os.Bundle;

final class ProcessIdSetter extends Lambda implements Function1 {
    final int processId;
    ProcessIdSetter(int processId) {
        super(1);
        this.processId = processId;
    }

    public final void putProcessId(Bundle bundle) {
        BundleBuilder.putInt(bundle, "pf.p_id", processId);
    }

    @Override
    public Object invoke(Object obj) {
        putProcessId(((BundleBuilder) obj).unbox());
        return Unit.INSTANCE;
    }
}
