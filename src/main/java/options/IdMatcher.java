/*
 * A Kotlin one-argument predicate that OptionsTab.findOption passes to OptionSequences.findFirst;
 * it is true for an option whose id equals the id given at construction.
 */
package options;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IdMatcher extends Lambda implements Function1 {
    final String id;

    IdMatcher(String id) {
        super(1);
        this.id = id;
    }

    public final Boolean matches(Option it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.getId(), this.id);
    }

    @Override
    public Object invoke(Object o) {
        return matches((Option) o);
    }
}
