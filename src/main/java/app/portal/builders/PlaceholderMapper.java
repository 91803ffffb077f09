/*
 * Passes the placeholder attribute text through unchanged after a non-null check, serving as the
 * mapper for ComboboxBuilder's placeholder delegate; one shared INSTANCE serves every builder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaceholderMapper extends Lambda implements Function1 {
    public static final PlaceholderMapper INSTANCE;

    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    PlaceholderMapper() {
        super(1);
    }

    static {
        PlaceholderMapper var0 = new PlaceholderMapper();
        INSTANCE = var0;
    }
}
