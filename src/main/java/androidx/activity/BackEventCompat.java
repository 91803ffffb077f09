/*
 * Holds a back gesture's touch position, progress and swipe edge as immutable values, either given
 * directly or copied from a platform BackEvent through a_2's readers; only progress has a getter,
 * and toString prints all four.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BackEventCompat {
    public static final BackEventCompat.Companion Companion = new BackEventCompat.Companion((DefaultConstructorMarker)null);
    private final float progress;
    private final int swipeEdge;
    private final float touchX;
    private final float touchY;

    public BackEventCompat(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    /**
     * Reads each value through a_2, whose parameter checks throw on a null event before any field
     * is set.
     */
    public BackEventCompat(BackEvent backEvent) {
        this(a_2.INSTANCE.d(backEvent), a_2.INSTANCE.e(backEvent), a_2.INSTANCE.b(backEvent), a_2.INSTANCE.c(backEvent));
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
