/*
 * Passes the augmPost attribute text through unchanged after a non-null check, serving as the
 * value mapper for ComboboxBuilder's augmPost delegate; one shared INSTANCE serves every builder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AugmPostMapper extends Lambda implements Function1 {
    public static final AugmPostMapper INSTANCE;

    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    @Override
    public Object invoke(Object o) {
        // Untyped Function1 entry point; an argument that is not a String fails the cast.
        return invoke((String) o);
    }

    AugmPostMapper() {
        super(1);
    }

    static {
        AugmPostMapper var0 = new AugmPostMapper();
        INSTANCE = var0;
    }
}
