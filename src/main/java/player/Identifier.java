/*
 * An id string with an active flag; empty ids are rejected.
 */
package player;

import kotlin.jvm.internal.Intrinsics;


public final class Identifier {
    private final boolean active;
    private final String id;

    public Identifier(boolean active, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.active = active;
        this.id = id;
        // This check runs after the fields are assigned. Null was already rejected above, so only
        // an empty id reaches the IllegalArgumentException "Failed requirement.".
        if (!(id.length() > 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public final String getValue() {
        return this.id;
    }

    public final boolean isActive() {
        return this.active;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
