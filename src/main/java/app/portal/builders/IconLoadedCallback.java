/*
 * Places the loaded icon on a ButtonBuilder button after tinting it with iconColor by SRC_IN. A
 * left-aligned icon with text replaces the transparent placeholder: the label is rebuilt as
 * "icon\t" plus the text captured before the placeholder, with the real drawable in the span. A
 * left-aligned icon without text becomes the left compound drawable. Any other alignment puts the
 * icon above the text as the top compound drawable with extra vertical padding.
 */
package app.portal.builders;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.Button;

import app.ui.loading.OffsetImageSpan;
import app.util.DimensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IconLoadedCallback extends Lambda implements Function3 {
    final int iconColor;
    final boolean leftAlign;
    final CharSequence text;
    final float iconPadding;
    final Button button;

    IconLoadedCallback(int iconColor, boolean leftAlign, CharSequence text, float iconPadding, Button button) {
        super(3);
        this.iconColor = iconColor;
        this.leftAlign = leftAlign;
        this.text = text;
        this.iconPadding = iconPadding;
        this.button = button;
    }

    public final void onIconLoaded(boolean loaded, String name, Drawable iconDrawable) {
        Intrinsics.checkNotNullParameter(name, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(iconDrawable, "iconDrawable");
        iconDrawable.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
        if (leftAlign) {
            if (text.toString().length() > 0) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("icon\t");
                stringBuilder.append(text);
                stringBuilder.setSpan(new OffsetImageSpan(iconDrawable, 0.0F, iconPadding, 2, null), 0, 4, 17);
                button.setText(stringBuilder);
                return;
            }
            button.setCompoundDrawables(iconDrawable, null, null, null);
            return;
        }
        button.setCompoundDrawables(null, iconDrawable, null, null);
        // Top and bottom padding are set rather than added, to 7 dp plus ButtonBuilder's vertical
        // padding, so a repeated callback gives the same padding.
        button.setPadding(button.getPaddingLeft(), DimensionKt.dpToPxInt(7) + ButtonBuilder.getVerticalPadding(), button.getPaddingRight(),
                DimensionKt.dpToPxInt(7) + ButtonBuilder.getVerticalPadding());
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Untyped Function3 entry point; it casts the three arguments and returns Unit.
        onIconLoaded((Boolean) o, (String) o1, (Drawable) o2);
        return Unit.INSTANCE;
    }
}
