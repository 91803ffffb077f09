/*
 * Immutable session token with its app URL, an expiry time and a validity flag. One shared EMPTY
 * instance, reachable through empty() or Companion.getEmpty(), has empty strings and expiry 0.
 */
package player;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class SessionToken {
    private final String appUrl;
    private final long expiresAt;
    private final String token;
    private final boolean valid;
    /**
     * EMPTY is flagged valid, so isValid alone cannot tell it apart from a parsed token. Its empty
     * token string or identity with empty() can.
     */
    private static final SessionToken EMPTY = new SessionToken("", "", 0, true);
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public final SessionToken getEmpty() {
            return SessionToken.empty();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SessionToken(String token, String appUrl, long expiresAt, boolean valid) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(appUrl, "appUrl");
        this.token = token;
        this.appUrl = appUrl;
        this.expiresAt = expiresAt;
        this.valid = valid;
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static final SessionToken empty() {
        return EMPTY;
    }

    public final String getAppUrl() {
        return this.appUrl;
    }

    public final String getToken() {
        return this.token;
    }

    public final boolean isValid() {
        return this.valid;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
