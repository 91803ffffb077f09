package app.auth2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Title and description resource ids for a screen.
 */
public final class ScreenResources {
    private final int titleRes;
    private final int descRes;

    public ScreenResources(int titleRes, int descRes) {
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getDescRes() {
        return this.descRes;
    }

    /**
     * The screen flows read the two ids as the content's enter and exit animations.
     */
    public final int getEnterAnim() {
        return this.titleRes;
    }

    public final int getExitAnim() {
        return this.descRes;
    }

    // Bits of mask pick the default 0 for titleRes (1) and descRes (2).
    public ScreenResources(int titleRes, int descRes, int mask, DefaultConstructorMarker marker) {
        // Example: (5, 7) with mask 2 gives (5, 0); with mask 3 it gives (0, 0).
        this((mask & 1) != 0 ? 0 : titleRes, (mask & 2) != 0 ? 0 : descRes);
    }
}
