/*
 * A predicate that OptionsTab.updateOption passes to OptionSequences.findFirst; it accepts an
 * option whose id equals the id of the option given at construction, read on each call.
 */
package options;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SameIdMatcher extends Lambda implements Function1 {
    final Option option;

    SameIdMatcher(Option option) {
        super(1);
        this.option = option;
    }

    public final Boolean matches(Option it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.getId(), this.option.getId());
    }

    @Override
    public Object invoke(Object o) {
        return matches((Option) o);
    }
}
