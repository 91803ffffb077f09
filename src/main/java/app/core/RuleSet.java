/*
 * Dispatches a value to the first matching rule in an ordered list, where each rule pairs a filter
 * predicate with an action. Rules are gathered by a RuleListBuilder, either added directly or made
 * through RuleBuilder or ClassRuleBuilder. commit inserts the whole batch at the front of the
 * shared list. dispatch walks the list in order, runs only the first action whose filter returns
 * true, and throws when none does.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class RuleSet<T> {
    /**
     * Every RuleListBuilder of this set shares this list through getRules. Its order is the match
     * order that dispatch uses.
     */
    private final List<Rule> rules = new ArrayList();

    public final class RuleListBuilder {
        /**
         * Collects the rules of one batch. They reach the set only when commit runs.
         */
        private final List<RuleSet.Rule> rules;

        public RuleListBuilder() {
            this.rules = new ArrayList();
        }

        public final void addRule(RuleSet.Rule rule) {
            Intrinsics.checkNotNullParameter(rule, "rule");
            this.rules.add(rule);
        }

        public final void add(RuleSet.Rule rule) {
            addRule(rule);
        }

        /**
         * The RuleBuilder is configured by init and built at once. If init sets no action, build
         * throws IllegalStateException and nothing is added.
         */
        final void addRuleFrom(Function1<? super RuleSet.RuleBuilder, Unit> init) {
            Intrinsics.checkNotNullParameter(init, "init");
            List target = this.rules;
            RuleSet.RuleBuilder ruleBuilder = new RuleSet.RuleBuilder();
            init.invoke(ruleBuilder);
            target.add(ruleBuilder.build());
        }

        // new rules take precedence over the ones already defined
        public final void commit() {
            // Inserting at index 0 keeps each batch's internal order. For example, committing A,B
            // and then C yields C,A,B.
            RuleSet.getRules(RuleSet.this).addAll(0, this.rules);
        }
    }

    /**
     * Static accessor that lets the inner builder reach the private list.
     */
    public static final List getRules(RuleSet ruleSet) {
        return ruleSet.rules;
    }

    /**
     * Rules added through the builder stay invisible to dispatch until commit runs at the end. If
     * init throws, nothing from this batch is committed.
     */
    final void defineRules(Function1 init) {
        Intrinsics.checkNotNullParameter(init, "init");
        RuleListBuilder ruleListBuilder = new RuleListBuilder();
        init.invoke(ruleListBuilder);
        ruleListBuilder.commit();
    }

    /**
     * The search stops at the first filter that returns true, so later rules never see a value an
     * earlier rule accepts. A null param throws before any filter runs.
     */
    public final void dispatch(Object param) {
        Object obj;
        Intrinsics.checkNotNullParameter(param, "param");
        List list = this.rules;
        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            Object element = iterator.next();
            Rule rule = (Rule) element;
            Function1<Object, Boolean> filter = rule.getFilter();
            if (filter.invoke(param).booleanValue()) {
                obj = element;
                break;
            }
        }
        Rule matched = (Rule) obj;
        if (matched == null) {
            // A catch-all rule prevents this exception only if it sits last in the list. That
            // means it must be added last within its batch, and its batch must be committed before
            // all others.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        Function1<Object, Unit> action = matched.getAction();
        action.invoke(param);
    }

    /**
     * Immutable pair of a predicate and an action. dispatch reads both through the getters.
     */
    public static final class Rule<T> {
        private final Function1<? super T, Unit> action;
        private final Function1<? super T, Boolean> filter;

        public Rule(Function1<? super T, Boolean> filter, Function1<? super T, Unit> action) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            Intrinsics.checkNotNullParameter(action, "action");
            this.filter = filter;
            this.action = action;
        }

        public final Function1<? super T, Unit> getAction() {
            return this.action;
        }

        public final Function1<? super T, Boolean> getFilter() {
            return this.filter;
        }
    }

    public static final class RuleBuilder<T> {
        private Function1<? super T, Unit> action;
        /**
         * A rule built without a filter accepts everything. Placed ahead of other rules, it takes
         * every value.
         */
        private Function1<? super T, Boolean> filter = AlwaysTrue.INSTANCE;

        static final class AlwaysTrue extends Lambda<Boolean> implements Function1<Object, Boolean> {
            public static final AlwaysTrue INSTANCE = new AlwaysTrue();

            AlwaysTrue() {
                super(1);
            }

            @Override
            public Boolean invoke(Object p1) {
                return Boolean.valueOf(accepts(p1));
            }

            public final boolean accepts(Object it) {
                return true;
            }
        }

        public final void setFilter(Function1<? super T, Boolean> filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            this.filter = filter;
        }

        public final void setAction(Function1<? super T, Unit> action) {
            Intrinsics.checkNotNullParameter(action, "action");
            this.action = action;
        }

        public final void filter(Function1<? super T, Boolean> filter) {
            setFilter(filter);
        }

        public final void action(Function1<? super T, Unit> action) {
            setAction(action);
        }

        /**
         * Same effect as action: both only store the action.
         */
        public final void require(Function1<? super T, Unit> action) {
            setAction(action);
        }

        /**
         * The filter in effect at this moment is captured, so later setFilter calls do not change
         * the returned rule.
         */
        public final Rule<T> build() {
            Function1<? super T, Unit> action = this.action;
            if (action == null) {
                throw new IllegalStateException();
            }
            return new Rule<>(this.filter, action);
        }
    }

    /**
     * Builds rules that apply only to instances of one class. Unlike RuleBuilder, the rule it
     * builds keeps a reference back to this builder.
     */
    public static final class ClassRuleBuilder<T> {
        private final Class<T> klass;
        private Function1<Object, Unit> action;
        private Function1<Object, Boolean> filter;

        public ClassRuleBuilder(Class<T> klass) {
            Intrinsics.checkNotNullParameter(klass, "klass");
            this.klass = klass;
            this.filter = AcceptAll.INSTANCE;
        }

        public final Function1<Object, Boolean> getFilter() {
            return this.filter;
        }

        public final void setFilter(Function1<Object, Boolean> filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            this.filter = filter;
        }

        public final void setAction(Function1<Object, Unit> action) {
            Intrinsics.checkNotNullParameter(action, "action");
            this.action = action;
        }

        public final void filter(Function1<? super T, Boolean> filter) {
            setFilter((Function1) filter);
        }

        public final void action(Function1<? super T, Unit> action) {
            setAction((Function1) action);
        }

        public final void require(Function1<? super T, Unit> action) {
            setAction((Function1) action);
        }

        public final Rule build() {
            Class paramClass = this.klass;
            final Function1 action = this.action;
            if (action == null) {
                throw new IllegalStateException();
            }
            // The filter is not copied here. ClassMatchFilter reads getFilter on each match, so
            // calling setFilter after build still changes this rule. The action, by contrast, is
            // fixed now.
            return new Rule(new ClassMatchFilter(paramClass, this), new ActionInvoker(action));
        }

        static final class AcceptAll extends Lambda<Boolean> implements Function1<Object, Boolean> {
            public static final AcceptAll INSTANCE = new AcceptAll();

            AcceptAll() {
                super(1);
            }

            @Override
            public Boolean invoke(Object p1) {
                return Boolean.valueOf(accepts(p1));
            }

            public final boolean accepts(Object it) {
                return true;
            }
        }

        // matches only instances of the builder's class that also pass its filter
        static final class ClassMatchFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
            final ClassRuleBuilder<?> builder;
            final Class<?> klass;

            ClassMatchFilter(Class<?> klass, ClassRuleBuilder<?> classRuleBuilder) {
                super(1);
                this.klass = klass;
                this.builder = classRuleBuilder;
            }

            @Override
            public Boolean invoke(Object p1) {
                return Boolean.valueOf(matches(p1));
            }

            public final boolean matches(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // isAssignableFrom also accepts subclasses, so a builder for Number matches an
                // Integer. The class test runs first, so the user filter only sees instances of
                // klass.
                return this.klass.isAssignableFrom(it.getClass()) && this.builder.getFilter().invoke(it).booleanValue();
            }
        }

        static final class ActionInvoker extends Lambda<Unit> implements Function1<Object, Unit> {
            final Function1<Object, Unit> action;

            ActionInvoker(Function1<Object, Unit> action) {
                super(1);
                this.action = action;
            }

            @Override
            public Unit invoke(Object p1) {
                invokeAction(p1);
                return Unit.INSTANCE;
            }

            /**
             * When called through dispatch, this receives only values that the same rule's
             * ClassMatchFilter has already accepted.
             */
            public final void invokeAction(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                this.action.invoke(it);
            }
        }
    }
}
