/*
 * Immutable login details: a username and password, plus remember and auto-login flags, read back
 * through getters.
 */
package player;

import kotlin.jvm.internal.Intrinsics;


public final class Credentials {
    private final boolean autoLogin;
    private final String password;
    private final boolean remember;
    private final String username;

    public Credentials(boolean remember, boolean autoLogin, String username, String password) {
        // Only the two strings are null-checked. Empty strings are accepted, and the two flags are
        // stored as given.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.remember = remember;
        this.autoLogin = autoLogin;
        this.username = username;
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUsername() {
        return this.username;
    }

    public final boolean isRemember() {
        return this.remember;
    }

    public final boolean isAutoLogin() {
        return this.autoLogin;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
