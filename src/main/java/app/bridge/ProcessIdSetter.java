package app.bridge;

import H4.x_2;

import V4.l_2;
import W4.o_2;

import app.util.BundleBuilder;

import android.os.Bundle;

/**
 * Writes processId under "pf.p_id", the key that FragmentArgs.getProcessId reads back.
 */
final class ProcessIdSetter extends o_2 implements l_2 {
    final int processId;
    ProcessIdSetter(int processId) {
        super(1);
        this.processId = processId;
    }

    public final void putProcessId(Bundle bundle) {
        BundleBuilder.putInt(bundle, "pf.p_id", processId);
    }

    @Override
    public Object o(Object obj) {
        // Casts its argument, so anything other than a BundleBuilder throws ClassCastException.
        putProcessId(((BundleBuilder) obj).getBundle());
        return x_2.a;
    }
}
