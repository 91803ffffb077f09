/*
 * Produces a drawable sized to the requested width and height each time it is asked.
 */
package app.image;

import android.graphics.drawable.Drawable;

public interface DrawableSource {
    Drawable createDrawable(int width, int height);
}
