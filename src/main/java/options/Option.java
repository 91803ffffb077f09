/*
 * Base for a setting item: an id, a display name, a priority for ordering, an optional requirement
 * on another option's index, an enabled flag and a tier, plus a mutable string value and int
 * index. Changing the index through setIndex or copyFrom reports the option to its single
 * observer, if one is set. A Requirement names a master option and the master indexes under which
 * this option applies; OptionsTab checks it against the master's current index.
 */
package options;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;



abstract public class Option implements Comparable<Option> {

    private final String id;
    private final String name;
    private final int priority;
    private final Requirement requirement;
    private final boolean enabled;
    private final int tier;
    private String value;
    private int index;
    /**
     * Holds at most one observer at a time, and it receives this option after each real index
     * change.
     */
    private Function1 observer;

    /**
     * The int parameter named value is stored as index, and the String extra is stored as value.
     */
    public Option(String id, String name, int priority, int value, String extra, Requirement requirement, boolean enabled, int tier) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.priority = priority;
        this.requirement = requirement;
        this.enabled = enabled;
        this.tier = tier;
        this.value = extra;
        this.index = value;
    }

    // Bits 0x10, 0x20 and 0x40 of defaults replace extra, requirement and enabled with their default values
    public Option(String id, String name, int priority, int value, String extra, Requirement requirement, boolean enabled, int tier, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, name, priority, value, (defaults & 0x10) != 0 ? null : extra, (defaults & 0x20) != 0 ? null : requirement, (defaults & 0x40) != 0 ? false : enabled, tier);
    }

    @Override
    public int compareTo(Option other) {
        return this.comparePriority(other);
    }

    public final String getValue() {
        return this.value;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public final Requirement getRequirement() {
        return this.requirement;
    }

    public final int getTier() {
        return this.tier;
    }

    public int comparePriority(Option other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Higher priority sorts first: this at 90 and other at 10 gives -80, which places this
        // before other; equal priorities give 0.
        return other.priority - this.priority;
    }

    public final Function1 getObserver() {
        return this.observer;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setIndex(int index) {
        // Assigning the current index does nothing, so the observer hears only about actual
        // changes.
        if (this.index != index) {
            this.index = index;
            Function1 updater = this.observer;
            if (updater != null) {
                updater.invoke(this);
            }
        }
    }

    public final void setObserver(Function1 updater) {
        // Null always clears the observer; a second non-null observer while one is set throws, so
        // callers must clear it before replacing it.
        if (updater != null && this.observer != null) {
            throw new IllegalArgumentException(String.valueOf(this.observer));
        }
        else {
            this.observer = updater;
        }
    }

    public void copyFrom(Option other) {
        Intrinsics.checkNotNullParameter(other, "option");
        // Only an option with the same id can be copied; value is assigned silently, while the
        // index goes through setIndex so the observer fires if it changed.
        if (!Intrinsics.areEqual(other.id, this.id)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        else {
            this.value = other.value;
            this.setIndex(other.index);
        }
    }

    public String toString() {
        return super.toString();
    }

    public static final class Requirement {
        private final String optionId;
        private final int[] allowedValues;

        public Requirement(String masterOptionId, int[] masterOptionValues) {
            Intrinsics.checkNotNullParameter(masterOptionId, "masterOptionId");
            Intrinsics.checkNotNullParameter(masterOptionValues, "masterOptionValues");
            this.optionId = masterOptionId;
            this.allowedValues = masterOptionValues;
        }

        public final String getOptionId() {
            return this.optionId;
        }

        /**
         * Tests membership in the allowed indexes: {1, 2} allows 2 but not 3, and an empty array
         * allows nothing.
         */
        public final boolean allows(int value) {
            return ArraysKt.contains(this.allowedValues, value);
        }

        public String toString() {
            return super.toString();
        }
    }
}
