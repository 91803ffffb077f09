package player;

import W4.n_2;

public final class SelectedOption {
    private final int index;
    private final String optionId;

    /**
     * The index is stored as given. No range check against any option list happens here.
     */
    public SelectedOption(String optionId, int index) {
        n_2.f(optionId, "optionId");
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
