/*
 * An immutable pair of a portal id and a URL, with one shared placeholder instance that both the
 * static getEmpty and Companion.getEmpty return.
 */
package options;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PortalInfo {
    public static final PortalInfo.Companion Companion = new PortalInfo.Companion(null);
    private final long portalId;
    private final String portalUrl;

    /**
     * The placeholder has id -1; equals is not overridden, so detecting it means comparing against
     * this instance rather than building a new one with the same fields.
     */
    private static final PortalInfo EMPTY = new PortalInfo(-1L, "");

    public PortalInfo(long portalId, String portalUrl) {
        Intrinsics.checkNotNullParameter(portalUrl, "portalUrl");
        this.portalId = portalId;
        this.portalUrl = portalUrl;
    }

    public static final PortalInfo getEmpty() {
        return EMPTY;
    }

    public final long getPortalId() {
        return this.portalId;
    }

    public final String getPortalUrl() {
        return this.portalUrl;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static final class Companion {
        public final PortalInfo getEmpty() {
            return PortalInfo.getEmpty();
        }

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
