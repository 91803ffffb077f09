/*
 * Markup item carrying an id, an enabled flag and optional binary data, which is wrapped as
 * ImageData together with an expiration time.
 */
package app.markup;

import android.graphics.Point;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.image.ImageData;

public final class BinaryNpItem extends PointedAction {
    private final boolean enabled;
    private final ImageData payload;
    private final String itemId;

    // Default-argument form: mask bit 4 leaves out the data, bit 8 the expiration time
    public BinaryNpItem(boolean enabled, String id, byte[] data, long expirationTimeMillis, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: defaultsMask 12 sets both bits, so the item is built with null data and
        // expiration 0, and its payload ends up null.
        this(enabled, id, (defaultsMask & 4) != 0 ? null : data, (defaultsMask & 8) != 0 ? 0L : expirationTimeMillis);
    }

    public final ImageData getPayload() {
        return this.payload;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public BinaryNpItem(boolean enabled, String id, byte[] data, long expirationTimeMillis) {
        // Placed at a default Point (0, 0) with no second base argument.
        super(new Point(), null);
        Intrinsics.checkNotNullParameter(id, "id");
        this.enabled = enabled;
        this.itemId = id;
        // The payload is null exactly when data is null, so callers of getPayload must handle
        // null. ImageData receives the same enabled flag, id and expiration.
        this.payload = data != null ? new ImageData(enabled, id, data, expirationTimeMillis) : null;
    }
}
