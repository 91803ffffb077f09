/*
 * Returns a new empty LinkedHashSet on each call; OptionTabs passes the shared instance to
 * getOrPut when queuing options.
 */
package app.core2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.LinkedHashSet;
import java.util.Set;

final class OptionSetFactory extends Lambda implements Function0 {
    public static final OptionSetFactory instance = new OptionSetFactory();

    OptionSetFactory() {
        super(0);
    }

    @Override
    public final Set invoke() {
        return new LinkedHashSet();
    }
}
