/*
 * Passes the icon attribute text through unchanged after a non-null check, serving as the mapper
 * for ButtonBuilder's iconName property; one shared INSTANCE serves every builder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IconNameMapper extends Lambda implements Function1 {
    public static final IconNameMapper INSTANCE;

    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    IconNameMapper() {
        super(1);
    }

    static {
        IconNameMapper var0 = new IconNameMapper();
        INSTANCE = var0;
    }
}
