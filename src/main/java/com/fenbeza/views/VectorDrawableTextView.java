/*
 * Text view that places one icon beside its text. The constructor loads the icon from the styled
 * attributes along with its size, tint, padding, gravity, inline flag and resize mode, then sizes
 * and tints the drawable. It then either sets the drawable as the compound drawable on the side
 * given by gravity (Android's LEFT 3, RIGHT 5, TOP 48, BOTTOM 80), or, for inline icons on the
 * left or right, lays it as an image span over an "icon" placeholder joined to the text.
 * setDrawable later swaps the icon using the stored size, tint, padding and gravity, but always as
 * a compound drawable, with no resize mode or inline span.
 */
package com.fenbeza.views;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import app.ui.loading.OffsetImageSpan;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import app.util.GeometryUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("RtlHardcoded")
public class VectorDrawableTextView extends AppCompatTextView {
    /**
     * Only left (3) and right (5) gravity may use the inline span. Other gravities fall back to a
     * compound drawable even when iconInline is set.
     */
    private static final Integer[] allowedGravities = {3, 5};

    public static final Companion INSTANCE = new Companion(null);

    private Drawable compoundDrawable;
    /**
     * The icon's side as an Android Gravity value, set from the gravity attribute. setDrawable
     * reads it to choose the side and the direction of the padding offset.
     */
    private int gravity;
    private int iconPadding;
    /**
     * Pixel size of the icon. The constructor uses it for the bounds in every resize mode, so 0
     * gives empty bounds there, while setDrawable skips resizing when it is 0.
     */
    private int iconSize;
    /**
     * 0 means no tint. Any other colour is applied with SRC_IN, which draws that colour wherever
     * the icon is opaque.
     */
    private int iconTint;

    /**
     * Maps the integer resizeMode attribute to how the icon's bounds follow iconSize.
     */
    private enum ResizeMode {
        NONE(0),
        HEIGHT(1),
        WIDTH(2);

        private static final EnumEntries<ResizeMode> valueTable = EnumEntriesKt.enumEntries(values());

        public static final Companion Companion = new Companion(null);
        private final int value;

        private ResizeMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            /**
             * Searches all modes in turn. An unknown value such as 7 matches nothing and gives
             * NONE rather than null.
             */
            public final ResizeMode findByValue(int value) {
                ResizeMode[] modes = ResizeMode.values();
                int length = modes.length;
                int index = 0;
                ResizeMode next;
                while (true) {
                    if (index >= length) {
                        next = null;
                        break;
                    }
                    next = modes[index];
                    if (next.getValue() == value) {
                        break;
                    }
                    index++;
                }
                return next == null ? ResizeMode.NONE : next;
            }
        }
    }

    public final Drawable getCompoundDrawable() {
        return this.compoundDrawable;
    }

    /**
     * A null id clears all four compound drawables. Otherwise the icon is mutated first, so bounds
     * and tint changes stay on this instance and not on state shared with other drawables from the
     * same resource.
     */
    public final void setDrawable(Integer iconId) {
        if (iconId == null) {
            setCompoundDrawables(null, null, null, null);
            return;
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Drawable icon = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), iconId).mutate();
        Intrinsics.checkNotNullExpressionValue(icon, "mutate(...)");
        Drawable bottom = null;
        // When iconSize is 0, the loaded drawable keeps whatever bounds it already has.
        if (this.iconSize > 0) {
            int size = this.iconSize;
            icon.setBounds(new Rect(0, 0, size, size));
        }
        if (this.iconTint != 0) {
            icon.setColorFilter(new PorterDuffColorFilter(this.iconTint, PorterDuff.Mode.SRC_IN));
        }
        // Padding moves the icon toward the text: a positive shift for left and top, a negative
        // one for right and bottom. Example: bounds 0 to 24 with padding 4 on the left become 4 to
        // 28.
        if (this.iconPadding > 0) {
            int currentGravity = this.gravity;
            if (currentGravity == 3) {
                icon.getBounds().offset(this.iconPadding, 0);
            } else if (currentGravity == 5) {
                icon.getBounds().offset(-this.iconPadding, 0);
            } else if (currentGravity == 48) {
                icon.getBounds().offset(0, this.iconPadding);
            } else if (currentGravity == 80) {
                icon.getBounds().offset(0, -this.iconPadding);
            }
        }
        // Only the slot that matches gravity gets the icon. Any other gravity value passes four
        // nulls, so no icon is shown.
        int currentGravity = this.gravity;
        Drawable left = currentGravity == 3 ? icon : null;
        Drawable top = currentGravity == 48 ? icon : null;
        Drawable right = currentGravity == 5 ? icon : null;
        if (currentGravity == 80) {
            bottom = icon;
        }
        setCompoundDrawables(left, top, right, bottom);
    }

    public VectorDrawableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        ResizeMode defaultResizeMode = ResizeMode.NONE;
        int direction = 1;
        // A placeholder until the gravity attribute is read below. That attribute also defaults to
        // 3 (left).
        this.gravity = 3;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.attrs);
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        int resourceId = typedArray.getResourceId(StyleableIds.icon, -1);
        int size = typedArray.getDimensionPixelSize(StyleableIds.iconSize, 0);
        int iconGravity = typedArray.getInt(StyleableIds.gravity, 3);
        int color = typedArray.getColor(StyleableIds.iconTint, 0);
        // inline is 1 only when iconInline is true and gravity is left or right.
        int inline = (typedArray.getBoolean(StyleableIds.iconInline, false) && ArraysKt.contains(allowedGravities, Integer.valueOf(iconGravity))) ? 1 : 0;
        int padding = typedArray.getDimensionPixelSize(StyleableIds.iconPadding, 0);
        ResizeMode resizeMode = ResizeMode.Companion.findByValue(typedArray.getInt(StyleableIds.resizeMode, defaultResizeMode.getValue()));
        // Every value is read before recycle, because the TypedArray must not be used after it is
        // recycled.
        typedArray.recycle();
        this.iconSize = size;
        this.iconTint = color;
        this.iconPadding = padding;
        this.gravity = iconGravity;
        // -1 means the icon attribute is absent. No drawable is then set, and compoundDrawable
        // stays null.
        if (resourceId != -1) {
            Drawable drawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), resourceId);
            // Unlike setDrawable, this path calls mutate only when a tint is set.
            if (this.iconTint != 0) {
                drawable = drawable.mutate();
                Intrinsics.checkNotNullExpressionValue(drawable, "mutate(...)");
                drawable.setColorFilter(new PorterDuffColorFilter(this.iconTint, PorterDuff.Mode.SRC_IN));
            }
            // Example with an intrinsic size of 48x24 and iconSize 12: NONE gives 12x12, HEIGHT
            // gives 24x12, and WIDTH gives 12x6.
            switch (resizeMode) {
                case NONE:
                    drawable.setBounds(new Rect(0, 0, this.iconSize, this.iconSize));
                    break;
                case HEIGHT: {
                    // Height is the icon size, width follows the aspect ratio
                    int width = (int) ((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * this.iconSize);
                    drawable.setBounds(new Rect(0, 0, width, this.iconSize));
                    break;
                }
                case WIDTH: {
                    // Width is the icon size, height follows the aspect ratio
                    int height = (int) ((float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() * this.iconSize);
                    drawable.setBounds(new Rect(0, 0, this.iconSize, height));
                    break;
                }
                default:
                    break;
            }
            if (inline != 0) {
                // The "icon" placeholder in the text is replaced by an image span
                CharSequence first = iconGravity == 3 ? "icon" : getText();
                CharSequence second = iconGravity == 3 ? getText() : "icon";
                // For left gravity the placeholder comes first, so the search starts at 0. For
                // right gravity it starts at first.length(), which skips any "icon" word inside
                // the text itself. Example: the text "Play" on the right gives "Playicon" and a
                // span from 4 to 8.
                SpannableStringBuilder builder = new SpannableStringBuilder(first);
                builder.append(second);
                // Example: a view height of 30 and iconSize 12 give (30 - 12) * 2 / 3 = 12.0.
                float verticalOffset = (GeometryUtils.getViewHeight(this) - this.iconSize) * 2 / 3.0f;
                // direction makes the padding negative for a left icon and positive for a right
                // one, so padding 6 gives -6 or 6.
                if (iconGravity == 3) {
                    direction = -1;
                }
                OffsetImageSpan span = new OffsetImageSpan(drawable, this.iconPadding * direction, verticalOffset);
                // The span covers the "icon" placeholder and its 4 characters. 17 is
                // SPAN_INCLUSIVE_EXCLUSIVE.
                int index = StringsKt.indexOf(builder, "icon", iconGravity == 3 ? 0 : first.length(), false);
                builder.setSpan(span, index, index + 4, 17);
                setText(builder);
            } else {
                // The same inward padding shift that setDrawable applies.
                if (iconGravity == 3) {
                    drawable.getBounds().offset(this.iconPadding, 0);
                } else if (iconGravity == 5) {
                    drawable.getBounds().offset(-this.iconPadding, 0);
                } else if (iconGravity == 48) {
                    drawable.getBounds().offset(0, this.iconPadding);
                } else if (iconGravity == 80) {
                    drawable.getBounds().offset(0, -this.iconPadding);
                }
                setCompoundDrawables(iconGravity == 3 ? drawable : null, iconGravity == 48 ? drawable : null, iconGravity == 5 ? drawable : null, iconGravity == 80 ? drawable : null);
            }
            // Stored in both paths, including the inline one, where the drawable lives in a span
            // rather than in a compound drawable slot.
            this.compoundDrawable = drawable;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
