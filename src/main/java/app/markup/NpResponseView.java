/*
 * Markup item that pairs a viewport request with its response and exposes only the page path taken
 * from the response.
 */
package app.markup;

import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

public final class NpResponseView extends PointedAction {
    private final ViewportData request;
    private final NpResponseHeader response;
    private final String pagePath;

    public NpResponseView(ViewportData npRequest, NpResponseHeader npResponse) {
        // The position is not derived from the viewport as in NpLinkItem; it stays at (0, 0).
        super(new Point(), null);
        Intrinsics.checkNotNullParameter(npRequest, "npRequest");
        Intrinsics.checkNotNullParameter(npResponse, "npResponse");
        this.request = npRequest;
        this.response = npResponse;
        this.pagePath = npResponse.getXmlPage();
    }

    public final String getPagePath() {
        return this.pagePath;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
