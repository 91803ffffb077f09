package player;

import kotlin.jvm.internal.Intrinsics;


public final class Choice {
    private final String id;
    private final String label;
    private final int order;

    /**
     * Only id goes through Intrinsics.checkNotNullParameter. The label may be null, and order is stored unchecked.
     */
    public Choice(String id, int order, String label) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.order = order;
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getOrder() {
        return this.order;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
