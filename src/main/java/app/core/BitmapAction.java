/*
 * Holds a timed action that carries a background bitmap, title, description, priority and two
 * colors, on top of the start time, action string and end time kept by TimedAction. The
 * constructor forces both colors opaque, so callers always read full-alpha values.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapAction extends TimedAction {
    private final Bitmap bgBitmap;
    private final int bgColor;
    private final String description;
    private final int fgColor;
    private final int priority;
    private final String title;

    public BitmapAction(long startMillis, String action, long endMillis, int priority, int bgColor, Bitmap bgBitmap, int fgColor, String title, String description) {
        // The fourth argument is only a marker that the public TimedAction constructor requires,
        // so null is passed.
        super(startMillis, action, endMillis, null);
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(bgBitmap, "bgBitmap");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.priority = priority;
        this.bgBitmap = bgBitmap;
        this.title = title;
        this.description = description;
        // both colors are made fully opaque
        this.bgColor = ColorUtils.setAlphaComponent(bgColor, 255);
        // For example, a foreground of 0x40336699 is stored as 0xFF336699. The RGB bits are kept
        // and only the top byte changes.
        this.fgColor = ColorUtils.setAlphaComponent(fgColor, 255);
    }

    public final Bitmap getBgBitmap() {
        return this.bgBitmap;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getFgColor() {
        return this.fgColor;
    }

    @Override
    public String toString() {
        String title = this.title;
        String description = this.description;
        long endMillis = getEndMillis();
        int priority = this.priority;
        String hexString = Integer.toHexString(this.bgColor);
        Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
        // The background color is printed as hex, but the foreground is printed as a signed
        // decimal, so an opaque fg of 0xFF000000 shows as -16777216. The start time and the action
        // string are not printed.
        return "('" + title + "', '" + description + "', " + endMillis + ", " + priority + ", bg=" + hexString + ", bgB=" + this.bgBitmap + ", fg=" + this.fgColor + ")";
    }
}
