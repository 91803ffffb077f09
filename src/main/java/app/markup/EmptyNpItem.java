/*
 * Markup item with no content of its own, placed at Point (0, 0).
 */
package app.markup;

import android.graphics.Point;

public final class EmptyNpItem extends PointedAction {
    public EmptyNpItem() {
        super(new Point(), null);
    }
}
