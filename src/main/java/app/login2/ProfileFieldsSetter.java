/*
 * One-argument function that fills a Graph request's parameter bundle with fields=name,email;
 * FacebookLoginHandler passes it to BundleBuilder.build when asking for the profile.
 */
package app.login2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import app.util.BundleBuilder;

final class ProfileFieldsSetter extends Lambda implements Function1 {
    public static final ProfileFieldsSetter INSTANCE = new ProfileFieldsSetter();

    ProfileFieldsSetter() {
        super(1);
    }

    public final void setFields(Bundle $this$bundle) {
        Intrinsics.checkNotNullParameter($this$bundle, "$this$bundle");
        BundleBuilder.putString($this$bundle, "fields", "name,email");
    }

    @Override
    public Object invoke(Object object) {
        // Expects a BundleBuilder, unwraps it to its Bundle, and returns Unit since nothing is
        // produced.
        setFields(((BundleBuilder) object).unbox());
        return Unit.INSTANCE;
    }
}
