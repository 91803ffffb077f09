/*
 * Callback given an image's icon flag, id and resolved size, along with a three-argument function
 * that takes an icon flag, an id and a drawable.
 */
package app.image;

import kotlin.jvm.functions.Function3;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import kotlin.Unit;

public interface ImageLoadCallback {
    void onSizeResolved(boolean isIcon, String imageId, Point size, Function3<? super Boolean, ? super String, ? super Drawable, Unit> function);
}
