/*
 * A PointedAction that carries only one boolean flag; its constructor always fixes the point at
 * (0, 0).
 */
package app.markup;

import android.graphics.Point;

public final class BooleanAction extends PointedAction {
    private final boolean flag;


    public final boolean getFlag() {
        return this.flag;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public BooleanAction(boolean flag) {
        super(new Point(0, 0), null);
        this.flag = flag;
    }
}
