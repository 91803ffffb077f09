/*
 * Tints a surface color by elevation. The elevation in dp, scaled by display density, gives a
 * fraction between 0 and 1 that mixes the color toward a configured blend color; a faint overlay
 * color is then layered on top, and the input's alpha is kept. The Context constructor reads theme
 * attributes and density and passes them to the explicit constructor. overlayIfEnabled applies the
 * tint only when the feature is on and the color is the surface color.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.core.graphics.ColorUtils;

import app.resource.AttrRes;
import app.text.ConfigReader;
import color.ColorMath;

public class ElevationTintHelper {

    /**
     * Alpha of the overlay layer: 255 × 0.02 = 5.1, which rounds to 5 out of 255.
     */
    private static final int overlayAlpha = (int) Math.round(255 * 0.02);

    private final int blendBaseColor;
    private final int surfaceColor;
    private final int overlayColor;
    private final float density;
    private final boolean enabled;

    public ElevationTintHelper(Context context) {

        this(
                ConfigReader.resolveBoolean(context, AttrRes.elevationOverlayEnabled, false),
                ColorMath.resolveColor(context, AttrRes.elevationOverlayColor, 0),
                ColorMath.resolveColor(context, AttrRes.elevationOverlayAccentColor, 0),
                ColorMath.resolveColor(context, AttrRes.colorSurface, 0),
                context.getResources().getDisplayMetrics().density
        );
    }

    public ElevationTintHelper(
            boolean enabled,
            int blendBaseColor,
            int overlayColor,
            int surfaceColor,
            float density) {

        this.enabled = enabled;
        this.blendBaseColor = blendBaseColor;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    private boolean isSurfaceColor(int color) {

        // The argument is made opaque before the comparison, so a translucent copy of the surface
        // color still matches. surfaceColor itself is compared as stored.
        return ColorUtils.setAlphaComponent(color, 0xFF) == surfaceColor;
    }

    // Overlay strength grows logarithmically with elevation and is capped at 1.
    @FloatRange(from = 0f, to = 1f)
    public float calculateOverlayFraction(float elevationDp) {

        // Zero or negative density or elevation gives no tint. Example: elevation 4 at density 2
        // gives ln(1 + 2) × 4.5 + 2 ≈ 6.94, which is a fraction of about 0.069.
        if (density <= 0f || elevationDp <= 0f) return 0f;
        return Math.min(((float) Math.log1p(elevationDp / density) * 4.5f + 2f) / 100f, 1f);
    }

    @ColorInt
    public int blendOverlay(@ColorInt int baseColor, float elevation) {

        float overlayFraction = calculateOverlayFraction(elevation);

        // The alpha is saved and the color made opaque, so blending and compositing work on an
        // opaque color; the saved alpha is put back on the result.
        int finalAlpha = Color.alpha(baseColor);
        baseColor = ColorUtils.setAlphaComponent(baseColor, 0xFF);

        int blended = ColorMath.blend(baseColor, this.blendBaseColor, overlayFraction);

        // The overlay layer is skipped when the fraction is 0 or the overlay color is 0.
        if (overlayFraction > 0f && overlayColor != 0)
            blended = ColorMath.composite(blended,
                    ColorUtils.setAlphaComponent(overlayColor, overlayAlpha));

        return ColorUtils.setAlphaComponent(blended, finalAlpha);
    }

    @ColorInt
    public int overlayIfEnabled(@ColorInt int surfaceColor, float elevation) {

        if (enabled && isSurfaceColor(surfaceColor))
            return blendOverlay(surfaceColor, elevation);
        else return surfaceColor;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
