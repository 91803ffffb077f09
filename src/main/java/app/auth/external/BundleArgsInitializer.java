package app.auth.external;

import android.os.Bundle;

import app.util.BundleBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builder callback that fills the arguments Bundle for MessageFragment.newInstance.
 */
final class BundleArgsInitializer extends Lambda implements Function1 {
    final String title;
    final String text;

    BundleArgsInitializer(String title, String text) {
        super(1);
        this.title = title;
        this.text = text;
    }

    public final void putArgs(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "$this$bundle");
        // These literal keys must stay equal to MessageFragment.KEY_TITLE and KEY_TEXT.
        BundleBuilder.putString(bundle, "key.title", this.title);
        BundleBuilder.putString(bundle, "key.text", this.text);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a BundleBuilder. Its Bundle receives both strings.
        putArgs(((BundleBuilder) obj).unbox());
        return Unit.INSTANCE;
    }
}
