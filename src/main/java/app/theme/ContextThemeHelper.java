package app.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resource.AttrRes;

/**
 * Wraps a view's context so its themeOverlay style and its theme attribute take effect for that
 * view.
 */
public abstract class ContextThemeHelper {

    private static final int[] themeAttrs = {android.R.attr.theme, AttrRes.theme};
    private static final int[] styleAttrs = {AttrRes.themeOverlay};

    private static int getThemeAttrResource(Context context, AttributeSet attributeSet) {
        // Index 0 is android:theme and index 1 the app's own theme attribute. The platform one
        // wins when both are set, and 0 means neither is set.
        var typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        var validTheme = typedArray.getResourceId(0, 0);
        var acuTheme = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        if (validTheme != 0) {
            return validTheme;
        }
        return acuTheme;
    }

    private static int getStyleResource(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // The overlay may come from the XML, the default style attribute or the default style
        // resource.
        var typedArray = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        var styleRes = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return styleRes;
    }

    public static Context wrapWithTheme(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        var styleRes = getStyleResource(context, attributeSet, defStyleAttr, defStyleRes);
        var overlayed = false;
        if (context instanceof ContextThemeWrapper) {
            var wrapper = (ContextThemeWrapper) context;
            var currentStyleRes = wrapper.getThemeResId();
            // Skips rewrapping when the context already carries this exact overlay, so nested
            // views don't stack the same wrapper.
            if (currentStyleRes == styleRes) {
                overlayed = true;
            }
        }
        if (styleRes == 0 || overlayed) {
            return context;
        }
        var newContext = new ContextThemeWrapper(context, styleRes);
        var themeResId = getThemeAttrResource(context, attributeSet);
        if (themeResId != 0) {
            // Applied with force true, so the view's theme values override those of the overlay.
            newContext.getTheme().applyStyle(themeResId, true);
        }
        return newContext;
    }
}
