/*
 * Re-exports styleable arrays and attribute indexes from R.styleable. Each int[] field is an
 * attribute set for obtainStyledAttributes. Each int field is an index into the TypedArray
 * returned for its matching array. An index is valid only against a TypedArray obtained with that
 * same array.
 */
package app.resource;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class StyleableIds {
    /**
     * EnabledAttr, SizeEnabledAttr and StyleAttr are indexes into ViewStyleable, not into
     * TextAppearanceStyleable, despite sitting next to its entries.
     */
    public static final int EnabledAttr = com.fenbeza.smartbackgammon.R.styleable.ViewStyleable_EnabledAttr;
    /**
     * LineHeightAttr and LineHeightSizeAttr index into TextAppearanceStyleable.
     */
    public static final int LineHeightAttr = com.fenbeza.smartbackgammon.R.styleable.TextAppearanceStyleable_LineHeightAttr;
    public static final int LineHeightSizeAttr = com.fenbeza.smartbackgammon.R.styleable.TextAppearanceStyleable_LineHeightSizeAttr;
    public static final int SizeEnabledAttr = com.fenbeza.smartbackgammon.R.styleable.ViewStyleable_SizeEnabledAttr;
    public static final int StyleAttr = com.fenbeza.smartbackgammon.R.styleable.ViewStyleable_StyleAttr;
    public static final int[] TextAppearance = com.fenbeza.smartbackgammon.R.styleable.TextAppearance;
    public static final int[] TextAppearanceStyleable = com.fenbeza.smartbackgammon.R.styleable.TextAppearanceStyleable;
    /**
     * Most TextAppearance_ fields drop the android_ prefix of their R names.
     * TextAppearance_fontFamily is the platform android:fontFamily slot.
     * TextAppearance_fontFamilyFallback reads the app's own fontFamily slot instead. These are two
     * different indexes into the same array.
     */
    public static final int TextAppearance_fontFamily = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_fontFamily;
    public static final int TextAppearance_fontFamilyFallback = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_fontFamily;
    public static final int TextAppearance_shadowColor = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_shadowColor;
    public static final int TextAppearance_shadowDx = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_shadowDx;
    public static final int TextAppearance_shadowDy = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_shadowDy;
    public static final int TextAppearance_shadowRadius = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_shadowRadius;
    /**
     * Its R name has no android_ prefix, so this is the index of the app-defined textAllCaps
     * attribute, unlike the platform attributes around it.
     */
    public static final int TextAppearance_textAllCaps = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_textAllCaps;
    public static final int TextAppearance_textColor = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_textColor;
    public static final int TextAppearance_textColorHint = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_textColorHint;
    public static final int TextAppearance_textColorLink = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_textColorLink;
    public static final int TextAppearance_textSize = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_textSize;
    public static final int TextAppearance_textStyle = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_textStyle;
    public static final int TextAppearance_typeface = com.fenbeza.smartbackgammon.R.styleable.TextAppearance_android_typeface;
    public static final int[] TextLetterSpacing = com.fenbeza.smartbackgammon.R.styleable.TextLetterSpacing;
    /**
     * letterSpacing is an index into TextLetterSpacing, a separate array from TextAppearance.
     */
    public static final int TextLetterSpacing_letterSpacing = com.fenbeza.smartbackgammon.R.styleable.TextLetterSpacing_letterSpacing;
    public static final int[] ViewStyleable = com.fenbeza.smartbackgammon.R.styleable.ViewStyleable;
    public static final int[] checkBox = com.fenbeza.smartbackgammon.R.styleable.checkBox;
    /**
     * checkBoxButtonTint and checkBoxUseMaterialThemeColors index into the checkBox array above.
     */
    public static final int checkBoxButtonTint = com.fenbeza.smartbackgammon.R.styleable.checkBox_checkBoxButtonTint;
    public static final int checkBoxUseMaterialThemeColors = com.fenbeza.smartbackgammon.R.styleable.checkBox_checkBoxUseMaterialThemeColors;
}
