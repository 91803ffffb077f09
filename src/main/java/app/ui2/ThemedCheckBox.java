/*
 * A check box whose button tint can follow theme colors. The constructor wraps the context with
 * the default style, then reads an explicit button tint and the use-theme-colors flag from styled
 * attributes. When the flag is on and no tint is set, onAttachedToWindow applies a tint list built
 * lazily from the surface, on-surface and control-activated colors. setUseMaterialThemeColors
 * switches between that cached list and no tint.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import app.color.ColorMath;
import app.resource.AttrRes;
import app.resource.StyleRes;
import app.resource.StyleableIds;
import app.text.AttrReader;
import app.theme.ContextThemeHelper;

public class ThemedCheckBox extends AppCompatCheckBox {
    private static final int defStyleRes = StyleRes.checkBoxDefaultStyle;
    /**
     * Four state sets, paired by index with the tint colors: enabled and checked, enabled and
     * unchecked, then the two disabled cases. A negative attribute id means that state must be
     * absent.
     */
    private static final int[][] checkedStates = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Built on first use and then reused, so theme colors are resolved only once per view.
     */
    private ColorStateList tintList;
    private boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, AttrRes.checkBoxStyle);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ContextThemeHelper.wrapWithTheme(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        // Rebinding context to getContext() makes the attribute reads use the themed wrapper that
        // was passed to super.
        context = getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, StyleableIds.checkBox, defStyleAttr, defStyleRes);
        if (a.hasValue(StyleableIds.checkBoxButtonTint)) {
            CompoundButtonCompat.setButtonTintList(this, AttrReader.getColorStateList(context, a, StyleableIds.checkBoxButtonTint));
        }
        useMaterialThemeColors = a.getBoolean(StyleableIds.checkBoxUseMaterialThemeColors, false);
        // The TypedArray is recycled after both reads and must not be read afterward.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int colorControlActivated =
                    ColorMath.resolveColor(this, AttrRes.colorControlActivated);
            int colorOnSurface = ColorMath.resolveColor(this, AttrRes.colorOnSurface);
            int colorSurface = ColorMath.resolveColor(this, AttrRes.colorSurface);
            int[] tintColors = new int[checkedStates.length];
            // Checked and enabled uses the activated color at full opacity over the surface, and
            // unchecked enabled blends on-surface at 0.54. Both disabled states use 0.38, so a
            // disabled box has the same tint whether checked or not.
            tintColors[0] = ColorMath.layer(colorSurface, colorControlActivated, 1.0f);
            tintColors[1] = ColorMath.layer(colorSurface, colorOnSurface, 0.54f);
            tintColors[2] = ColorMath.layer(colorSurface, colorOnSurface, 0.38f);
            tintColors[3] = ColorMath.layer(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(checkedStates, tintColors);
        }
        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint on attach, but only when the flag is set and CompoundButtonCompat.getButtonTintList(this)
        // returns null.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes any button tint, including one read from XML in the
            // constructor.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
