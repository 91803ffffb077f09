/*
 * Attribute handler that throws UnsupportedOperationException for any non-null cornerRadius value,
 * so markup setting it fails while the attribute is applied; the Unit return in invoke is never
 * reached.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CornerRadiusUnsupported extends Lambda implements Function1 {
    public static final CornerRadiusUnsupported INSTANCE = new CornerRadiusUnsupported();

    CornerRadiusUnsupported() {
        super(1);
    }

    public final void setUnsupported(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        throw new UnsupportedOperationException();
    }

    @Override
    public Object invoke(Object value) {
        this.setUnsupported((String) value);
        return Unit.INSTANCE;
    }
}
