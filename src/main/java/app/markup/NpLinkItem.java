/*
 * Markup item that ties a URL to a page response; it is sized from the request's viewport and
 * exposes the URL, the response and the page path.
 */
package app.markup;

import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;
import app.util.DimensionKt;

public final class NpLinkItem extends PointedAction {
    private final String url;
    private final ViewportData request;
    private final NpResponseHeader response;
    private final String pagePath;

    public NpLinkItem(String url, ViewportData npRequest, NpResponseHeader npResponse) {
        // Width and height go through dpToPxInt, so the Point holds pixel sizes. Because the super
        // call runs first, a null npRequest fails here with NullPointerException before the named
        // check below.
        super(new Point(DimensionKt.dpToPxInt(npRequest.getViewport().getWidth()), DimensionKt.dpToPxInt(npRequest.getViewport().getHeight())), null);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(npRequest, "npRequest");
        Intrinsics.checkNotNullParameter(npResponse, "npResponse");
        this.url = url;
        this.request = npRequest;
        this.response = npResponse;
        // The page path is copied from the response once, at construction.
        this.pagePath = npResponse.getXmlPage();
    }

    public final NpResponseHeader getResponse() {
        return this.response;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getPagePath() {
        return this.pagePath;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
