package app.core2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Supplies a fresh insertion-ordered set for each tab id's buffered options.
 */
final class OptionSetFactory extends W4.o_2 implements V4.a_2 {
    public static final OptionSetFactory instance = new OptionSetFactory();

    OptionSetFactory() {
        super(0);
    }

    @Override
    public final Set a() {
        return new LinkedHashSet();
    }
}
