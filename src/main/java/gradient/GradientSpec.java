package gradient;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * A gradient described independently of size; resize builds the shader for a width and height.
 * Linear: the direction is an angle in degrees, 0 = top to bottom, turning clockwise. Radial:
 * centred, the radius in percent of half the larger side; stop positions are percents.
 */
public final class GradientSpec extends ShapeDrawable.ShaderFactory {
    private final boolean radial;
    private final float value;
    private final int[] colors;
    private final float[] positions;

    GradientSpec(boolean radial, float value, int[] colors, float[] positions) {
        this.radial = radial;
        this.value = value;
        this.colors = colors;
        this.positions = positions;
    }

    @Override
    public Shader resize(int width, int height) {
        float cx = width / 2.0F;
        float cy = height / 2.0F;
        if (radial) {
            float radius = Math.max(1.0F, Math.max(width, height) / 2.0F * value / 100.0F);
            return new RadialGradient(cx, cy, radius, colors, positions, Shader.TileMode.CLAMP);
        }
        double rad = Math.toRadians(value);
        float dx = (float) -Math.sin(rad);
        float dy = (float) Math.cos(rad);
        // Half the extent of the bounds along the direction, so the gradient spans them exactly.
        float half = (Math.abs(dx) * width + Math.abs(dy) * height) / 2.0F;
        return new LinearGradient(cx - dx * half, cy - dy * half, cx + dx * half, cy + dy * half,
                colors, positions, Shader.TileMode.CLAMP);
    }
}
