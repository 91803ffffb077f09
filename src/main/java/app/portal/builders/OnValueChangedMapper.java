/*
 * Passes the onValueChanged attribute text through unchanged after a non-null check, serving as
 * the mapper for ComboboxBuilder's action property; one shared INSTANCE serves every builder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OnValueChangedMapper extends Lambda implements Function1 {
    public static final OnValueChangedMapper INSTANCE;

    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    OnValueChangedMapper() {
        super(1);
    }

    static {
        OnValueChangedMapper var0 = new OnValueChangedMapper();
        INSTANCE = var0;
    }
}
