package app.core

// The rule-set builders with receivers, as Kotlin callers write them; each hands over to the
// RuleSet member of the same role.

fun <T> chain(init: RuleSet<T>.RuleListBuilder.() -> Unit): RuleSet<T> {
    val ruleSet = RuleSet<T>()
    ruleSet.defineRules(init)
    return ruleSet
}

fun <T> RuleSet<T>.defineRules(init: RuleSet<T>.RuleListBuilder.() -> Unit) {
    defineRules(init as Function1<Any?, Any?>)
}

operator fun <T> RuleSet<T>.invoke(init: RuleSet<T>.RuleListBuilder.() -> Unit) {
    defineRules(init as Function1<Any?, Any?>)
}

fun <T> RuleSet<T>.RuleListBuilder.rule(init: RuleSet.RuleBuilder<T>.() -> Unit) {
    addRuleFrom(init as Function1<Any?, Unit>)
}

fun <T> RuleSet<T>.RuleListBuilder.addRuleFrom(init: RuleSet.RuleBuilder<T>.() -> Unit) {
    addRuleFrom(init as Function1<Any?, Unit>)
}
