/*
 * Pairs an IndexedArrayMap of headers with a PointedAction response. Both are required non-null
 * and are returned unchanged by the getters.
 */
package player;

import kotlin.jvm.internal.Intrinsics;
import app.markup.PointedAction;
import app.ui.state.IndexedArrayMap;

public final class HeadersResponse {
    private final IndexedArrayMap headers;
    private final PointedAction response;

    public HeadersResponse(IndexedArrayMap headers, PointedAction response) {
        // A null for either argument fails here, before any field is assigned.
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(response, "response");
        this.headers = headers;
        this.response = response;
    }

    public final IndexedArrayMap getHeaders() {
        return this.headers;
    }

    public final PointedAction getResponse() {
        return this.response;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
