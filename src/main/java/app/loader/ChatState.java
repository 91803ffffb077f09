package app.loader;

import android.graphics.Canvas;
import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;

/**
 * Canvas helper of the loader drawables: TimerDrawable clips to its pie slice with it before it
 * draws the type icon.
 */
public final class ChatState {
    private ChatState() {
    }

    /**
     * Limits the canvas to path. A canvas that cannot clip to a path throws; TimerDrawable ignores
     * that and draws unclipped.
     */
    public static void clipToPath(Canvas canvas, Path path) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        canvas.clipPath(path);
    }
}
