/*
 * Adapts colour attribute strings to ints for attribute delegates: its one shared instance rejects
 * null, then hands the string to ColorResolver.resolve and passes back that result or exception
 * unchanged.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ColorParser extends Lambda<Integer> implements Function1<String, Integer>
{
    public static final ColorParser INSTANCE;
    
    static {
        INSTANCE = new ColorParser();
    }
    
    ColorParser() {
        super(1);
    }
    
    public final Integer parse(final String s) {
        Intrinsics.checkNotNullParameter(s, "it");
        return ColorResolver.INSTANCE.resolve(s);
    }
    
    @Override
    public Integer invoke(final String s) {
        return this.parse(s);
    }
}
