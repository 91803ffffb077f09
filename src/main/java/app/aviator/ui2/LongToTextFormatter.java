/*
 * Default formatter of BetAmountInput that renders a long as its plain decimal string, so 1250
 * shows as "1250"; invoke first unboxes any Number to a long.
 */
package app.aviator.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LongToTextFormatter extends Lambda implements Function1 {
    public static final LongToTextFormatter INSTANCE = new LongToTextFormatter();
    
    public final String format(long it) {
        return String.valueOf(it);
    }
    
    @Override
    public Object invoke(Object p1) {
        return this.format(((Number) p1).longValue());
    }
    
    LongToTextFormatter() {
        super(1);
    }
}
