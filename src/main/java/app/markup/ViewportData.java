/*
 * Holds one required Viewport; this is the request data that NpRequestIo reads and writes and that
 * NpLinkItem and NpResponseView keep.
 */
package app.markup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewportData {
    private final Viewport viewport;

    public ViewportData(Viewport viewport) {
        // A null viewport throws here, so getViewport never returns null.
        Intrinsics.checkNotNullParameter(viewport, "viewport");
        this.viewport = viewport;
    }

    public final Viewport getViewport() {
        return this.viewport;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
