/*
 * Passes the selected attribute text through unchanged after a non-null check, serving as the
 * mapper for ComboboxBuilder's selected delegate; one shared INSTANCE serves every builder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SelectedMapper extends Lambda implements Function1 {
    public static final SelectedMapper INSTANCE;

    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    SelectedMapper() {
        super(1);
    }

    static {
        SelectedMapper var0 = new SelectedMapper();
        INSTANCE = var0;
    }
}
