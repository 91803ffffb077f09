/*
 * Base of the actions that ActionHandler callbacks receive, holding the Point its subclass passes
 * in; both subclasses pass (0, 0).
 */
package app.markup;

import android.graphics.Point;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PointedAction {
    private final Point point;

    public final Point getPoint() {
        return this.point;
    }

    private PointedAction(Point point) {
        this.point = point;
    }

    public PointedAction(Point point, DefaultConstructorMarker marker) {
        this(point);
    }
}
