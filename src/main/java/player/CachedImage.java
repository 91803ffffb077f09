/*
 * Holds one image's bytes with an id, a prefetch flag and a timestamp that is computed once at
 * construction from maxAge.
 */
package player;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.state.CountdownTimer;

public final class CachedImage {
    private final String id;
    private final byte[] imageData;
    private final int maxAge;
    private final boolean prefetched;
    private final long time;

    public CachedImage(boolean prefetched, String id, int maxAge, byte[] imageData) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(imageData, "imageData");
        this.prefetched = prefetched;
        this.id = id;
        this.maxAge = maxAge;
        this.imageData = imageData;
        // The timestamp is the current clock plus maxAge converted by secondsToMillis. With maxAge
        // 0 it equals the moment of creation.
        this.time = System.currentTimeMillis() + CountdownTimer.Companion.secondsToMillis(maxAge);
    }

    public final long getTime() {
        return this.time;
    }

    public final byte[] getImageData() {
        return this.imageData;
    }

    public final boolean hasImageData() {
        // An empty array counts as no data. The defaulting constructor below supplies one.
        return !(this.imageData.length == 0);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public /* synthetic */ CachedImage(boolean prefetched, String id, int maxAge, byte[] imageData, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 4 replaces maxAge with 0 and bit 8 replaces imageData with an empty array. For
        // example, mask 12 applies both, so hasImageData returns false.
        this(prefetched, id, (mask & 4) != 0 ? 0 : maxAge, (mask & 8) != 0 ? new byte[0] : imageData);
    }
}
