/*
 * Attribute parser that returns the bgImage string unchanged after a null check, so the banner
 * keeps the raw path and an empty string means no image.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BgImageIdentity extends Lambda implements Function1 {
    public static final BgImageIdentity INSTANCE = new BgImageIdentity();

    BgImageIdentity() {
        super(1);
    }

    public final String identity(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    @Override
    public Object invoke(Object value) {
        String p0 = (String) value;
        return this.identity(p0);
    }
}
