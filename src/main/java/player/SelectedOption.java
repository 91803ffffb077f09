/*
 * Pairs an option id with an int index. Only the id is null-checked; the index is stored without
 * any range check.
 */
package player;

import kotlin.jvm.internal.Intrinsics;


public final class SelectedOption {
    private final int index;
    private final String optionId;

    public SelectedOption(String optionId, int index) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        this.optionId = optionId;
        this.index = index;
    }

    public final String getOptionId() {
        return this.optionId;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
