/*
 * Holds a username with verified and active flags; only the username is null-checked.
 */
package player;

import kotlin.jvm.internal.Intrinsics;


public final class UserInfo {
    private final boolean active;
    private final boolean verified;
    private final String username;

    /**
     * The constructor takes verified before active, which is the reverse of the field declaration
     * order, so callers must keep the boolean arguments in this order.
     */
    public UserInfo(boolean verified, boolean active, String username) {
        Intrinsics.checkNotNullParameter(username, "username");
        this.verified = verified;
        this.active = active;
        this.username = username;
    }

    public final String getUsername() {
        return this.username;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isVerified() {
        return this.verified;
    }
}
