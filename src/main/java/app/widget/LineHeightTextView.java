/*
 * Text view that applies a line height from a text appearance style at construction and on each
 * setTextAppearance call, while the line-height config flag, which defaults to true, is on. At
 * construction it first checks the view's own styled attributes. Only if they give no value does
 * it resolve the view's style reference and read the line height from that style. Each lookup
 * tries two attribute indices in order, and every TypedArray is recycled right after use.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resource.AttrRes;
import app.resource.StyleableIds;
import app.text.AttrReader;
import app.text.ConfigReader;
import app.theme.ContextThemeHelper;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Defaults to the platform textViewStyle attribute, as the framework text view does.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped with the theme before reaching the superclass, and initLineHeight
        // then reads through getContext(), with defStyleRes fixed at 0.
        super(ContextThemeHelper.wrapWithTheme(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        this.initLineHeight(attrs, defStyleAttr, 0);
    }

    private void initLineHeight(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isLineHeightEnabled(context)) return;

        Resources.Theme theme = context.getTheme();
        // A line height set directly on the view wins over the one from its text appearance.
        if (hasLineHeightStyle(context, theme, attrs, defStyleAttr, defStyleRes)) return;

        // A result of -1 means the view has no style reference, so nothing is applied.
        int styleRes = resolveLineHeightStyle(theme, attrs, defStyleAttr, defStyleRes);
        if (styleRes != -1) applyLineHeight(theme, styleRes);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        // Unlike construction, an explicit text appearance always reapplies its line height, even
        // over one set on the view.
        if (isLineHeightEnabled(context)) applyLineHeight(context.getTheme(), resid);
    }

    private void applyLineHeight(Resources.Theme theme, int styleRes) {
        TypedArray ta = theme.obtainStyledAttributes(styleRes, StyleableIds.TextAppearanceStyleable);
        int lineHeight = readLineHeight(getContext(), ta, StyleableIds.LineHeightAttr, StyleableIds.LineHeightSizeAttr);
        ta.recycle();
        // A negative result means neither attribute was set, so the current line height stays
        // unchanged.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isLineHeightEnabled(Context context) {
        return ConfigReader.getBoolean(context, AttrRes.LINE_HEIGHT_ENABLED, true);
    }

    private static int resolveLineHeightStyle(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(attrs, StyleableIds.ViewStyleable, defStyleAttr, defStyleRes);
        // -1 marks a missing style reference.
        int resId = a.getResourceId(StyleableIds.StyleAttr, -1);
        a.recycle();
        return resId;
    }

    private static boolean hasLineHeightStyle(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = theme.obtainStyledAttributes(attrs, StyleableIds.ViewStyleable, defStyleAttr, defStyleRes);
        int lineHeight = readLineHeight(context, ta, StyleableIds.EnabledAttr, StyleableIds.SizeEnabledAttr);
        ta.recycle();
        // Only -1 counts as absent here; any other value means the view sets its own line height.
        return lineHeight != -1;
    }

    // Returns the first non-negative value among the given attribute indices, or -1.
    private static int readLineHeight(Context context, TypedArray ta, int... values) {
        int value = -1;

        // Indices are tried in the given order and the loop stops at the first non-negative value,
        // so earlier indices take priority.
        for (int i = 0; i < values.length && value < 0; i++) {
            value = AttrReader.getInt(context, ta, values[i], -1);
        }

        return value;
    }
}
