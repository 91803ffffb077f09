/*
 * Creates an empty RuleSet and fills it with one batch of rules that init defines against a
 * RuleListBuilder.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class RuleSetKt {
    public static final RuleSet createRuleSet(Function1 init) {
        Intrinsics.checkNotNullParameter(init, "init");
        RuleSet ruleSet = new RuleSet();
        ruleSet.defineRules(init);
        return ruleSet;
    }
}
