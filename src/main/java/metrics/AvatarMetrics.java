package metrics;

/**
 * Sizes an avatar view takes over: the avatar's diameter and the width of its stroke, in pixels.
 */
public class AvatarMetrics {
    private final int diameter;
    private final int strokeWidth;

    public AvatarMetrics(int diameter, int strokeWidth) {
        this.diameter = diameter;
        this.strokeWidth = strokeWidth;
    }

    public final int getDiameter() {
        return this.diameter;
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }
}
