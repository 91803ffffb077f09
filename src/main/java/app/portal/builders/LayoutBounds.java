/*
 * Holds an element's width and height sizes plus padding and margin rectangle specs, and resolves
 * the specs into pixel Rects against a parent size on request. Omitted constructor arguments are
 * filled in by a bitmask constructor: wrap for the sizes and RectSpec's empty spec for the two
 * rectangles. The shared factory builds the match-parent bounds returned by empty().
 */
package app.portal.builders;

import android.graphics.Rect;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutBounds {
    private TabSize width;
    private TabSize height;
    private RectSpec paddingRect;
    private RectSpec marginRect;

    public final boolean hasMargin() {
        return !this.marginRect.isZero();
    }

    public final boolean hasPadding() {
        return !this.paddingRect.isZero();
    }

    public final TabSize getHeight() {
        return height;
    }

    /**
     * Margin and padding are resolved on each call from the parent's width and height, so the same
     * bounds can give different Rects for different parents.
     */
    public final Rect getMarginRect(int parentWidth, int parentHeight) {
        return this.marginRect.resolve(parentWidth, parentHeight);
    }

    public final Rect getPaddingRect(int parentWidth, int parentHeight) {
        return this.paddingRect.resolve(parentWidth, parentHeight);
    }

    public final TabSize getWidth() {
        return width;
    }

    public final void setHeight(TabSize height) {
        Intrinsics.checkNotNullParameter(height, "<set-?>");
        this.height = height;
    }

    public final void setMarginRect(RectSpec rect) {
        Intrinsics.checkNotNullParameter(rect, "<set-?>");
        this.marginRect = rect;
    }

    public final void setPaddingRect(RectSpec rect) {
        Intrinsics.checkNotNullParameter(rect, "<set-?>");
        this.paddingRect = rect;
    }

    public final void setWidth(TabSize width) {
        Intrinsics.checkNotNullParameter(width, "<set-?>");
        this.width = width;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public LayoutBounds(TabSize width, TabSize height, RectSpec paddingRect, RectSpec marginRect) {
        super();
        this.width = width;
        this.height = height;
        this.paddingRect = paddingRect;
        this.marginRect = marginRect;
    }

    /** Wrapped width and height, no padding and no margin. */
    public LayoutBounds() {
        // Mask 15 sets all four bits, so every argument takes its default and the nulls passed
        // here are ignored.
        this(null, null, null, null, 15, null);
    }

    /** The bounds of a page's root element: it fills the page. */
    public static final LayoutBounds empty() {
        return Companion.createDefault();
    }

    // uses the default for every argument whose bit is set in mask
    public LayoutBounds(TabSize width, TabSize height, RectSpec paddingRect, RectSpec marginRect, int mask,
                        DefaultConstructorMarker marker) {
        // Bit 1 picks width, 2 height, 4 padding and 8 margin; for example mask 12 keeps the given
        // width and height and defaults only padding and margin.
        this((mask & 1) != 0 ? TabSize.Companion.wrap() : width,
                (mask & 2) != 0 ? TabSize.Companion.wrap() : height,
                (mask & 4) != 0 ? RectSpec.Companion.getEmpty() : paddingRect,
                (mask & 8) != 0 ? RectSpec.Companion.getEmpty() : marginRect);
    }

    public static final class LayoutBoundsFactory {
        public final LayoutBounds createDefault() {
            TabSize.Companion companion = TabSize.Companion;
            // Mask 12 keeps the two match-parent sizes and takes the empty padding and margin
            // specs.
            return new LayoutBounds(companion.matchParent(), companion.matchParent(), null, null, 12, null);
        }

        private LayoutBoundsFactory() {
        }

        public LayoutBoundsFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final LayoutBounds.LayoutBoundsFactory Companion = new LayoutBounds.LayoutBoundsFactory(null);
}
