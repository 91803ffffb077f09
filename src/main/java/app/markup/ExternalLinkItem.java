/*
 * Markup item holding a required URL and a flag saying whether the link is external; both are
 * exposed read-only.
 */
package app.markup;

import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalLinkItem extends PointedAction {
    private final boolean external;
    private final String url;

    public ExternalLinkItem(boolean external, String url) {
        // The position is fixed at (0, 0), and a null url throws at the check below.
        super(new Point(0, 0), null);
        Intrinsics.checkNotNullParameter(url, "url");
        this.external = external;
        this.url = url;
    }

    public final boolean isExternal() {
        return this.external;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
