/*
 * Writes the three registration arguments into a Bundle under the keys un, pw and rM.
 * RegisterFragment3.Companion.newInstance passes an instance to BundleBuilder.Companion.build, and
 * the Companion's readers use the same keys, so the keys must change together.
 */
package app.auth.fragments;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.BundleBuilder;

import android.os.Bundle;



final class ArgsBundleInitializer extends Lambda implements Function1 {

    final String username;
    final String password;
    final boolean rememberMe;

    ArgsBundleInitializer(String username0, String password0, boolean isRememberMe) {
        super(1);
        this.username = username0;
        this.password = password0;
        this.rememberMe = isRememberMe;
    }


    public final void fillBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "$this$bundle");
        BundleBuilder.putString(bundle, "un", this.username);
        BundleBuilder.putString(bundle, "pw", this.password);
        BundleBuilder.putBoolean(bundle, "rM", this.rememberMe);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a BundleBuilder, which is unwrapped to its Bundle before filling;
        // any other type fails the cast.
        fillBundle(((BundleBuilder) obj).unbox());
        return Unit.INSTANCE;
    }
}
