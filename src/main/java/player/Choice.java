package player;

import W4.n_2;

public final class Choice {
    private final String id;
    private final String label;
    private final int order;

    /**
     * Only id goes through n_2.f. The label may be null, and order is stored unchecked.
     */
    public Choice(String id, int order, String label) {
        n_2.f(id, "id");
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
