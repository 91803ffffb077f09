/*
 * Returns the attribute string unchanged after rejecting null; its one instance serves as the
 * value mapper for attribute delegates, such as the icon button's icon name.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IdentityStringMapper extends Lambda<String> implements Function1<String, String>
{
    public static final IdentityStringMapper INSTANCE;
    
    static {
        INSTANCE = new IdentityStringMapper();
    }
    
    IdentityStringMapper() {
        super(1);
    }
    
    public final String map(final String s) {
        Intrinsics.checkNotNullParameter(s, "it");
        return s;
    }
    
    @Override
    public String invoke(final String s) {
        return this.map(s);
    }
}
