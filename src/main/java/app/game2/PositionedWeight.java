/*
 * Pairs a PointF position with a float weight. It also provides one shared empty value, at the
 * origin of a new PointF with weight 0, which is reached either statically or through FACTORY.
 */
package app.game2;

import android.graphics.PointF;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PositionedWeight {

    private final PointF position;
    private final float weight;

    /**
     * PointF is mutable and this single object is shared by every getEmpty caller, including
     * SlotHolder's empty slots, so any change to its position is seen by all of them.
     */
    private static final PositionedWeight EMPTY = new PositionedWeight(new PointF(), 0.0f);

    public static final PositionedFactory FACTORY = new PositionedFactory(null);

    public PositionedWeight(PointF position, float weight) {
        super();
        Intrinsics.checkNotNullParameter(position, "position");
        // The point is stored by reference, so later changes to the caller's PointF show up here.
        this.position = position;
        this.weight = weight;
    }

    public static final class PositionedFactory {

        private PositionedFactory() {
        }

        public PositionedFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Delegates to the static getEmpty, so both routes return the same instance.
         */
        public final PositionedWeight getEmpty() {
            return PositionedWeight.getEmpty();
        }
    }

    public static final PositionedWeight getEmpty() {
        return PositionedWeight.EMPTY;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final PointF getPosition() {
        return this.position;
    }

    public String toString() {
        return super.toString();
    }

}
