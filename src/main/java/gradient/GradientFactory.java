package gradient;

import kotlin.Pair;

/**
 * Builders of GradientSpec: colours, angles and radii as the drawables write them.
 */
public final class GradientFactory {

    private GradientFactory() {
    }

    public static int color(long argb) {
        return (int) argb;
    }

    public static float angle(int degrees) {
        return degrees;
    }

    public static float radius(double percent) {
        return (float) percent;
    }

    /**
     * Evenly spaced colours along the angle.
     */
    public static GradientSpec linearGradient(float angle, int... colors) {
        float[] positions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            positions[i] = colors.length == 1 ? 0.0F : i / (float) (colors.length - 1);
        }
        return new GradientSpec(false, angle, colors, positions);
    }

    /**
     * Each stop is (colour, position in percent).
     */
    @SafeVarargs
    public static GradientSpec radialGradient(float radius, Pair<Integer, Float>... stops) {
        int[] colors = new int[stops.length];
        float[] positions = new float[stops.length];
        for (int i = 0; i < stops.length; i++) {
            colors[i] = stops[i].getFirst();
            positions[i] = stops[i].getSecond() / 100.0F;
        }
        return new GradientSpec(true, radius, colors, positions);
    }

    /**
     * Two colours along the angle in degrees.
     */
    public static GradientSpec create(int startColor, int endColor, int angle) {
        return linearGradient(angle, startColor, endColor);
    }
}
