package player;

import W4.n_2;
import app.markup.ViewportData;

public final class PortalRequest {
    private final String currentUrl;
    private final ViewportData npRequest;
    private final String portalUrl;

    /**
     * portalUrl comes before currentUrl. Both are Strings, so swapping them still compiles and
     * silently exchanges the two URLs.
     */
    public PortalRequest(String portalUrl, String currentUrl, ViewportData npRequest) {
        n_2.f(portalUrl, "portalUrl");
        n_2.f(currentUrl, "currentUrl");
        n_2.f(npRequest, "npRequest");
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
