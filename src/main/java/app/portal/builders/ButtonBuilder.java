/*
 * Configures an inflated FixedHeightButton from markup attributes: text, icon, icon alignment,
 * enabled state, margin and a forced tall layout. Text, icon name, alignment and enabled state sit
 * in delegates addressed through the PROPERTIES array and are read back in onBind. onBind sets the
 * text and typeface and hands any icon to setupIcon. It then counts text lines, picks one of two
 * heights and ties a visible button to the view maker's pending edit text. setupIcon puts an
 * invisible placeholder span before the text and asks the view maker's image loader for the icon,
 * whose IconLoadedCallback later puts in the tinted drawable. The forceHighButton and margin
 * attributes are registered through ForceHighButtonSetter and MarginSetter, which call back into
 * this class.
 */
package app.portal.builders;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.graphics.ColorUtils;

import app.bridge.DimenIds;
import app.bridge.StringIds;
import app.image.ImageLoadCallback;
import app.ui.loading.OffsetImageSpan;
import app.ui.state.FontStyle;
import app.ui.state.FontWeight;
import app.util.DimensionKt;

import com.fenbeza.portal.view.AugmentedEditText;
import com.fenbeza.portal.view.FixedHeightButton;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Regex;

public class ButtonBuilder extends ViewElement {

    /**
     * Index order is fixed: 0 text, 1 iconName, 2 iconAlign, 3 isEnabled; each private accessor
     * passes its entry to its delegate, so reordering mismatches them.
     */
    static final KProperty[] PROPERTIES = new KProperty[] {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ButtonBuilder.class, "text", "getText()Ljava/lang/CharSequence;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ButtonBuilder.class, "iconName", "getIconName()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ButtonBuilder.class, "iconAlign", "getIconAlign()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ButtonBuilder.class, "isEnabled", "isEnabled()Z", 0))};

    public static final ButtonBuilder.Companion Companion = new ButtonBuilder.Companion((DefaultConstructorMarker)null);
    /**
     * These pixel sizes are computed once, when the class loads, from dp values.
     */
    private static final int horizontalPadding = DimensionKt.dpToPxInt(20);
    private static final int verticalPadding = DimensionKt.dpToPxInt(6);
    private static final int horizontalInset = DimensionKt.dpToPxInt(4);
    private static final int iconSize = DimensionKt.dpToPxInt(18);
    /**
     * In onBind both heights get twice verticalPadding added, e.g. the normal height becomes 36 +
     * 2 * 6 = 48 dp worth of pixels.
     */
    private static final int highHeight = DimensionKt.dpToPxInt(54);
    private static final int height = DimensionKt.dpToPxInt(36);
    /**
     * Set from the forceHighButton attribute; when true onBind always takes the tall layout, and
     * updateForceHighButton switches the icon to top alignment.
     */
    private boolean forceHighButton;
    /**
     * Only read by isHighEmphasis; nothing in this class assigns it, so a plain ButtonBuilder
     * reports false while ForcedHighButtonBuilder overrides the getter.
     */
    private boolean highEmphasis;
    /**
     * Rendered through TextMapper's markup parser; an empty default means a button without text.
     */
    private final AttributeDelegate text = new AttributeDelegate("text", "", TextMapper.INSTANCE);
    /**
     * A null default means no icon, which is the check onBind uses before calling setupIcon.
     */
    private final AttributeProperty iconName = new AttributeProperty("icon", null, IconNameMapper.INSTANCE);
    private final AttributeDelegate iconAlign;
    private final AttributeDelegate enabled2;

    public ButtonBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder, int layout) {
        super(viewMaker, parentViewBuilder, layout);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
        Intrinsics.checkNotNullParameter(parentViewBuilder, "parentViewBuilder");
        // Default 3 is the left alignment onBind and setupIcon test for; the parser gets this
        // builder so it can read forceHighButton while parsing.
        this.iconAlign = new AttributeDelegate("iconAlign", Integer.valueOf(3), new IconAlignParser(viewMaker, this));
        this.enabled2 = new AttributeDelegate("enabled", Boolean.TRUE, EnabledMapper.INSTANCE);
        // These two attributes go to setter functions rather than delegates, so their values reach
        // updateForceHighButton and setMargin.
        this.registerAttribute("forceHighButton", new ForceHighButtonSetter(this));
        this.registerAttribute("margin", new MarginSetter(this));
    }

    /**
     * Default-argument constructor: when bit 4 of mask is set the layout argument was omitted and
     * StringIds.button is used instead.
     */
    public ButtonBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder, int layout, int mask, DefaultConstructorMarker marker) {
        this(viewMaker, parentViewBuilder, (mask & 4) != 0 ? StringIds.button : layout);
    }

    /**
     * Static accessors let IconLoadedCallback, IconAlignParser and the two setter references reach
     * private state and methods of a builder.
     */
    public static final int getVerticalPadding() {
        return verticalPadding;
    }

    public static final boolean isForceHighButton(ButtonBuilder builder) {
        return builder.forceHighButton;
    }

    public static final void applyMargin(ButtonBuilder builder, String margin) {
        builder.setMargin(margin);
    }

    public static final void applyForceHighButton(ButtonBuilder builder, String value) {
        builder.updateForceHighButton(value);
    }

    public boolean isHighEmphasis() {
        return this.highEmphasis;
    }

    @Override
    public void applyBackground(int color, int alpha, int radius, float[] cornerRadii) {
        Intrinsics.checkNotNullParameter(cornerRadii, "cornerRadii");
        this.getInflatedView().getBackground()
                .setColorFilter(new PorterDuffColorFilter(ColorUtils.setAlphaComponent(color, alpha), PorterDuff.Mode.SRC_IN));
    }

    private final CharSequence getText4() {
        return (CharSequence)this.text.getValue(this, PROPERTIES[0]);
    }

    private final String getIconName2() {
        return (String)this.iconName.getValue(this, PROPERTIES[1]);
    }

    private final int getIconAlign2() {
        return ((Number)this.iconAlign.getValue(this, PROPERTIES[2])).intValue();
    }

    private final void setIconAlign(int align) {
        this.iconAlign.setValue(this, PROPERTIES[2], align);
    }

    private final boolean isEnabled2() {
        return (Boolean)this.enabled2.getValue(this, PROPERTIES[3]);
    }

    /**
     * Adds to the current padding instead of replacing it, so each call stacks on earlier ones.
     */
    private final void addPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(view.getPaddingLeft() + left, view.getPaddingTop() + top, view.getPaddingRight() + right, view.getPaddingBottom() + bottom);
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; anything else, including
     * an empty string, turns the flag off but leaves the icon alignment as it was.
     */
    private final void updateForceHighButton(String value) {
        this.forceHighButton = Boolean.parseBoolean(value);
        if (this.forceHighButton) {
            this.setIconAlign(48);
        }

    }

    /**
     * Resolves the margin attribute against the page size, shrinks it by the button's own insets
     * and stores the result as the style's margin.
     */
    private final void setMargin(String margin) {
        RectSpec.Companion spec = RectSpec.Companion;
        Rect rect = spec.parse(margin).resolve(this.getViewMaker().getPageWidth(), this.getViewMaker().getPageHeight());
        float dp = Resources.getSystem().getDisplayMetrics().density;
        // the button's own insets are taken off the margin, result in dp
        int left = (int)((rect.left - horizontalInset) / dp);
        // Example: at density 2.0 with verticalPadding 12 px, a 10 px top margin gives (int)((10 -
        // 12) / 2.0) = -1, which is clamped to 0 below.
        int top = (int)((rect.top - verticalPadding) / dp);
        int right = (int)((rect.right - horizontalInset) / dp);
        int bottom = (int)((rect.bottom - verticalPadding) / dp);
        // Negative sides are clamped to 0, then the four dp values are joined as
        // "left,top,right,bottom" and parsed again, so the stored margin uses the same format as
        // the attribute.
        String adjusted = new StringBuilder().append(Math.max(left, 0)).append(',').append(Math.max(top, 0)).append(',')
                .append(Math.max(right, 0)).append(',').append(Math.max(bottom, 0)).toString();
        LayoutBounds style = this.getStyle();
        style.setMarginRect(spec.parse(adjusted));
    }

    private final void setupIcon(Button button) {
        Resources resources = button.getContext().getResources();
        // Enabled buttons use the secondary text colour; disabled ones use the primary text colour
        // at alpha 96 of 255.
        int iconColor = this.isEnabled2() ? ColorResolver.INSTANCE.resolve("colSecText") : ColorResolver.INSTANCE.resolveWithAlpha("colPrimText", 96);
        float iconPadding = resources.getDimension(DimenIds.mojoIconPadding);
        int mojoCompoundDrawableVerticalPadding = resources.getDimensionPixelSize(DimenIds.mojoCompoundDrawableVerticalPadding);
        int mojoCompoundDrawableHorizontalPadding = resources.getDimensionPixelSize(DimenIds.mojoCompoundDrawableHorizontalPadding);
        // Alignment 3 is left; any other value, such as 48 for top, puts the icon above the text.
        boolean leftAlign = this.getIconAlign2() == 3;
        // This is the text before any placeholder span is added, and IconLoadedCallback rebuilds
        // the label from it.
        CharSequence text = button.getText();
        if (leftAlign && text.toString().length() > 0) {
            // invisible placeholder keeps the text in place until the icon is loaded
            ShapeDrawable dummyDrawable = new ShapeDrawable();
            dummyDrawable.setBounds(0, 0, iconSize, iconSize);
            dummyDrawable.setAlpha(0);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("icon\t");
            stringBuilder.append(text);
            // The image span covers the four characters of "icon", so they draw as the transparent
            // placeholder, and the tab after them separates it from the label.
            stringBuilder.setSpan(new OffsetImageSpan(dummyDrawable, 0.0F, iconPadding, 2, null), 0, 4, 17);
            // Clears any transformation method, such as all-caps, so the spanned text is shown as
            // built.
            button.setTransformationMethod(null);
            button.setText(stringBuilder);
            this.addPadding(button, 0, mojoCompoundDrawableVerticalPadding, 0, mojoCompoundDrawableVerticalPadding);
        }

        ImageLoadCallback iconLoader = this.getViewMaker().getImageLoader();
        String iconName1 = this.getIconName2();
        // setupIcon is only called when iconName is non-null, so this check holds for callers in
        // this class.
        Intrinsics.checkNotNull(iconName1);
        // The icon is requested as a square of iconSize pixels, and the callback places it once it
        // arrives.
        iconLoader.onSizeResolved(true, iconName1, new Point(iconSize, iconSize), new IconLoadedCallback(iconColor, leftAlign, text, iconPadding, button));
    }

    @Override
    public void onBind() {
        FixedHeightButton button = (FixedHeightButton)this.getInflatedView();
        button.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        button.setText(this.getText4());
        if (!this.isHighEmphasis()) {
            button.setTypeface(this.getViewMaker().getFontsSource().resolveTypeface(FontWeight.MEDIUM, FontStyle.NORMAL));
        }

        // A button with an empty label always takes the left alignment, even after forceHighButton
        // set top, so its icon becomes the left compound drawable.
        if (Intrinsics.areEqual(this.getText4(), "")) {
            this.setIconAlign(3);
        }

        if (this.getIconName2() != null) {
            this.setupIcon(button);
        }

        int lineCount;
        // High-emphasis buttons count as one line whatever their text holds.
        if (this.isHighEmphasis()) {
            lineCount = 1;
        } else {
            String buttonText = this.getText4().toString();
            // Example: "Pay\nnow\n" splits into ["Pay", "now", ""] and keeps two lines, while an
            // empty label splits into [""] and counts zero.
            List<String> breaksList = new Regex("\n").split(buttonText, 0);
            Collection<String> lines;
            // trailing empty lines are not counted
            trim: {
                if (!breaksList.isEmpty()) {
                    ListIterator<String> iterator = breaksList.listIterator(breaksList.size());

                    while(iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            lines = CollectionsKt.take(breaksList, iterator.nextIndex() + 1);
                            break trim;
                        }
                    }
                }

                lines = CollectionsKt.emptyList();
            }
            lineCount = lines.toArray(new String[0]).length;
        }

        // The tall layout is used when forced, or for a top icon with a single line, or for a
        // label of several lines without an icon; e.g. "A\nB" with no icon gives two lines and the
        // tall height.
        if (this.forceHighButton || (this.getIconName2() != null && this.getIconAlign2() == 48 && lineCount == 1 || this.getIconName2() == null && lineCount > 1)) {
            button.setDesiredHeight(highHeight + 2 * verticalPadding);
            button.setHorizontallyScrolling(true);
            // Up to three lines are allowed here, with line spacing tightened to 0.85 for three
            // lines and 0.95 for two.
            button.setMaxLines(3);
            if (lineCount == 3) {
                button.setLineSpacing(0.0F, 0.85F);
            }

            if (lineCount == 2) {
                button.setLineSpacing(0.0F, 0.95F);
            }
        } else {
            button.setDesiredHeight(height + 2 * verticalPadding);
            button.setMaxLines(1);
            this.isHighEmphasis();
            this.addPadding(button, 0, 0, 0, 0);
        }

        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setEnabled(this.isEnabled2());
        // Only a visible button becomes the action button of the edit text the view maker holds;
        // that reference is then cleared, while invisible buttons leave it in place.
        if (button.getVisibility() == View.VISIBLE) {
            AugmentedEditText editText = this.getViewMaker().getEditText();
            if (editText != null) {
                editText.setActionButton(button);
            }

            this.getViewMaker().setEditText(null);
        }
    }

    /**
     * Empty holder for static access; it keeps no state.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
