/*
 * Stateless singleton that exposes each BackEvent getter as a method taking the event, rejecting a
 * null event through Kotlin's parameter check, plus a factory that builds a BackEvent from the
 * same four values; BackEventCompat copies events through the readers.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

// Reads and creates android.window.BackEvent instances
public final class a_2 {
    public static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public final float b(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }

    /**
     * Argument order matches BackEventCompat's primary constructor: x, y, progress, edge.
     */
    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }
}
