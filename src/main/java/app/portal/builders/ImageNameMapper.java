/*
 * Returns an icon image attribute unchanged after a null check; IconImageView's icon delegate uses
 * its one shared instance.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ImageNameMapper extends Lambda<String> implements Function1<String, String>
{
    public static final ImageNameMapper INSTANCE;
    
    static {
        INSTANCE = new ImageNameMapper();
    }
    
    ImageNameMapper() {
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
