/*
 * Bundles a portal URL, the current URL and a ViewportData stored as npRequest. All three are
 * required non-null and are returned unchanged by the getters.
 */
package player;

import kotlin.jvm.internal.Intrinsics;
import app.markup.ViewportData;

public final class PortalRequest {
    private final String currentUrl;
    private final ViewportData npRequest;
    private final String portalUrl;

    public PortalRequest(String portalUrl, String currentUrl, ViewportData npRequest) {
        // Checks run in parameter order, so when several arguments are null, the exception names
        // the earliest one.
        Intrinsics.checkNotNullParameter(portalUrl, "portalUrl");
        Intrinsics.checkNotNullParameter(currentUrl, "currentUrl");
        Intrinsics.checkNotNullParameter(npRequest, "npRequest");
        this.portalUrl = portalUrl;
        this.currentUrl = currentUrl;
        this.npRequest = npRequest;
    }

    public final String getCurrentUrl() {
        return this.currentUrl;
    }

    public final ViewportData getNpRequest() {
        return this.npRequest;
    }

    public final String getPortalUrl() {
        return this.portalUrl;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
