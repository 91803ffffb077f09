/*
 * Paints a lobby tile: a rounded background with a vertical gradient and a colored strip along its
 * left edge, plus an optional arrow that grows out of that strip. The six styles and the arrow
 * dimensions are static, loaded from resources the first time the style constructor runs and
 * shared by every instance. setStyle builds a two-layer LayerDrawable from the chosen style. The
 * arrow is a path scaled by arrowValue from 0 (hidden) to 1 (full), set directly or animated by an
 * ObjectAnimator through the ARROW_VALUE property, and the latest arrow call made before the tile
 * has non-empty bounds is replayed by onBoundsChange.
 */
package com.fenbeza.smartbackgammon.main.lobby.drawables;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.Property;

import resources.Dimens;
import app.ui.loading.BaseDrawable;
import app.ui.state.IndexedArrayMap;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collection;

import theme.ColorRes;

public final class TileBgDrawable extends BaseDrawable {

    /**
     * Pixel sizes shared by every tile: arrowInset is the strip's width and the x offset where the
     * arrow starts, arrowEdgeWidth how far a big arrow's top and bottom corners reach past that
     * start, and arrowTipDepth how far the tip reaches at full size. An arrowInset of 0 tells
     * loadStyles nothing has been loaded yet.
     */
    private static float arrowInset;
    private static float arrowEdgeWidth;
    private static float arrowTipDepth;
    public static final TileBgDrawable.Companion companion = new TileBgDrawable.Companion((DefaultConstructorMarker) null);
    /**
     * Maps each TileStyle to its StyleSpec; filled by loadStyles and read by setStyle and
     * buildDrawable.
     */
    private static final IndexedArrayMap styles = new IndexedArrayMap();

    private Drawable backgroundDrawable;
    /**
     * Becomes true on the first non-empty bounds and is never reset; until then arrow calls are
     * deferred.
     */
    private boolean boundsReady;
    private ObjectAnimator animator;
    /**
     * Holds only the latest deferred arrow call; a later in or out call before bounds arrive
     * replaces it.
     */
    private Function0 pendingAction;
    /**
     * Arrow scale from 0 (empty path, nothing drawn) to 1 (full size); animations run from its
     * current value to 0 or 1.
     */
    private float arrowValue;
    private final Path arrowPath = new Path();
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TileStyle style = TileStyle.BROWN;
    private ArrowSize arrowSize = ArrowSize.BIG;
    /**
     * Lets ObjectAnimator read and write arrowValue; set goes through setArrowValue so each
     * animation frame rebuilds the path.
     */
    private static final Property<TileBgDrawable, Float> ARROW_VALUE = new Property<TileBgDrawable, Float>(Float.class, "arrowValue") {
        @Override
        public Float get(TileBgDrawable object) {
            return object.arrowValue;
        }

        @Override
        public void set(TileBgDrawable object, Float value) {
            object.setArrowValue(value);
        }
    };

    public TileBgDrawable(final TileStyle style, Context context) {

        super();
        // Loads the shared styles if not yet loaded; this must come before setStyle, which looks
        // the style up in that map.
        Companion.initStyles(companion, context);
        this.setStyle(style);
    }

    public static final IndexedArrayMap getStyles() {
        return styles;
    }

    public static final float getArrowInset() {
        return arrowInset;
    }

    public static final void setArrowTipDepth(float value) {
        TileBgDrawable.arrowTipDepth = value;
    }

    public static final void setArrowEdgeWidth(float value) {
        TileBgDrawable.arrowEdgeWidth = value;
    }

    public static final void setArrowInset(float value) {
        TileBgDrawable.arrowInset = value;
    }

    // Called by the animator through the ARROW_VALUE property.
    @Keep
    private final void setArrowValue(float value) {

        this.arrowValue = value;

        // Zero clears the path, which is also what draw checks to skip the arrow.
        if (value == 0.0F) {
            this.arrowPath.reset();
            this.invalidateSelf();
            return;
        }

        // The path is built from the current bounds, with x measured from left + arrowInset.
        Rect bounds = this.getBounds();
        RectF rect = new RectF(bounds);
        float startX = rect.left + arrowInset;
        Path path = this.arrowPath;
        path.reset();
        path.moveTo(startX, rect.top);
        ArrowSize size = this.arrowSize;
        // Worked BIG example with left 0, inset 10, edge width 6, tip depth 20 and value 0.5:
        // points (10, top), (13, top), (20, centerY), (13, bottom), (10, bottom). SMALL draws a
        // plain triangle whose tip sits (20 - 6) * 2/3 * 0.5, about 4.67, past the start, at x
        // about 14.67.
        switch (size) {
            case BIG:
                path.lineTo(arrowEdgeWidth * value + startX, rect.top);
                path.lineTo(arrowTipDepth * value + startX, rect.centerY());
                path.lineTo(arrowEdgeWidth * value + startX, rect.bottom);
                break;
            case SMALL:
                path.lineTo((arrowTipDepth - arrowEdgeWidth) * 2 / 3.0F * value + startX, rect.centerY());
                break;
            default:
                break;
        }
        // Both sizes close back along x = startX, so the shape's flat side lies on the strip's
        // edge.
        path.lineTo(startX, rect.bottom);
        path.close();
        this.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {

        // Background first so the arrow paints over it.
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.draw(canvas);
        }

        if (this.arrowValue == 0.0F) {
            return;
        }

        canvas.drawPath(this.arrowPath, this.arrowPaint);
    }

    public final void setArrowSize(ArrowSize value) {

        this.arrowSize = value;
        // With no animator created yet, the path is rebuilt now at the current value so the new
        // size shows at once.
        if (this.animator == null) {
            this.setArrowValue(this.arrowValue);
        }

    }

    public final void setStyle(TileStyle value) {

        this.style = value;
        // The arrow paint takes the style's color, the same color buildDrawable gives the left
        // strip.
        this.arrowPaint.setColor(((StyleSpec) styles.get(value)).getColor());
        Drawable drawable = Companion.createStyleDrawable(companion, value);
        // Empty bounds are not copied; onBoundsChange sets the background's bounds once real ones
        // arrive.
        if (!this.getBounds().isEmpty()) {
            drawable.setBounds(this.getBounds());
        }

        this.backgroundDrawable = drawable;
        this.invalidateSelf();
    }

    public final void animateArrowIn(final boolean animate) {

        if (!this.boundsReady) {
            // Replayed once the bounds are known.
            final class ReplayArrowIn extends Lambda implements Function0 {
                ReplayArrowIn() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    this.replayArrowIn();
                    return Unit.INSTANCE;
                }

                public final void replayArrowIn() {
                    TileBgDrawable.this.animateArrowIn(animate);
                }
            }
            // Overwrites any earlier deferred call, so only the last in or out request runs.
            this.pendingAction = new ReplayArrowIn();
        } else if (animate) {
            // Cancelled first so the old animator stops writing arrowValue before the new one
            // starts.
            if (this.animator != null) {
                this.animator.cancel();
            }

            // Starting from the current value lets a reversal continue from where the arrow is.
            // The animator reaches setArrowValue through the ARROW_VALUE property.
            this.animator = ObjectAnimator.ofFloat(this, ARROW_VALUE, new float[]{this.arrowValue, 1.0F});
            if (this.animator != null) {
                this.animator.start();
            }

        } else {
            if (this.animator != null) {
                this.animator.cancel();
            }
            // Without animation the arrow jumps to full size, after any running animation is
            // stopped.
            this.setArrowValue(1.0F);
        }
    }

    public final void animateArrowOut(final boolean animate) {

        if (!this.boundsReady) {
            // Replayed once the bounds are known.
            final class ReplayArrowOut extends Lambda implements Function0 {
                ReplayArrowOut() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    this.replayArrowOut();
                    return Unit.INSTANCE;
                }

                public final void replayArrowOut() {
                    TileBgDrawable.this.animateArrowOut(animate);
                }
            }
            this.pendingAction = new ReplayArrowOut();
        } else if (animate) {
            if (this.animator != null) {
                this.animator.cancel();
            }

            // Animates from the current value down to 0, where setArrowValue clears the path; from
            // 0.4 a reversal shrinks only the remaining 0.4.
            this.animator = ObjectAnimator.ofFloat(this, ARROW_VALUE, new float[]{this.arrowValue, 0.0F});
            if (this.animator != null) {
                this.animator.start();
            }

        } else {
            if (this.animator != null) {
                this.animator.cancel();
            }
            // Jumps straight to hidden after stopping any running animation.
            this.setArrowValue(0.0F);
        }
    }

    @Override
    public Drawable mutate() {
        // The copy takes only the style; its arrow value starts at 0, its size at BIG, with no
        // deferred call, and the static styles must already be loaded because this constructor
        // does not load them.
        return new TileBgDrawable(this);
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {

        Function0 action;

        super.onBoundsChange(bounds);
        // Empty bounds are ignored, so neither the background bounds nor the ready flag change.
        if (!bounds.isEmpty()) {
            if (this.backgroundDrawable != null) {
                this.backgroundDrawable.setBounds(bounds);
            }

            this.boundsReady = true;
            // The pending action is cleared before it runs, so the replayed call, now seeing
            // boundsReady true, acts instead of deferring again.
            action = this.pendingAction;
            if (action != null) {
                this.pendingAction = null;
                action.invoke();
            }
        }
    }

    public TileBgDrawable(TileBgDrawable other) {

        super();
        this.setStyle(other.style);
    }

    public enum ArrowSize {
        SMALL,
        BIG;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static wrappers that let the outer class reach the Companion's private builders.
         */
        public static final Drawable createStyleDrawable(TileBgDrawable.Companion owner, TileBgDrawable.TileStyle style) {
            return owner.buildDrawable(style);
        }

        public static final void initStyles(TileBgDrawable.Companion owner, Context context) {
            owner.loadStyles(context);
        }

        private final Drawable buildDrawable(TileStyle style) {

            // Layer one is the full rounded shape with the style's gradient; layer two, drawn over
            // it, is a strip arrowInset pixels wide in the arrow color whose top-right and
            // bottom-right corners (indices 1 and 2) are squared.
            StyleSpec spec = (StyleSpec) TileBgDrawable.getStyles().get(style);
            ShapeDrawable fill = new ShapeDrawable();
            TileBgDrawable.Companion owner = TileBgDrawable.companion;
            fill.setShape(new RoundRectShape(owner.expandCorners(spec.getCorners()), null, null));
            fill.setShaderFactory(new GradientShaderFactory(spec.getGradientColors()));
            Unit unit = Unit.INSTANCE;
            ShapeDrawable leftBar = new LeftInsetShapeDrawable((int) TileBgDrawable.getArrowInset());
            leftBar.setShape(new RoundRectShape(owner.expandCorners(spec.getCorners(), 1, 2), null, null));
            leftBar.getPaint().setColor(spec.getColor());
            ShapeDrawable[] layers = {fill, leftBar};
            return new LayerDrawable(layers);
        }

        private final void loadStyles(Context context) {

            IndexedArrayMap styleMap;
            TileStyle green;
            TileStyle yellow;
            TileStyle blue;
            // arrowInset still 0 means nothing is loaded, so this runs on the first construction;
            // if the inset dimension itself is 0 it runs on every construction.
            if (TileBgDrawable.getArrowInset() == 0.0F) {
                Resources resources = context.getResources();
                Intrinsics.checkNotNull(resources);
                TileBgDrawable.setArrowInset(ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), Dimens.tileArrowInset));
                TileBgDrawable.setArrowEdgeWidth(ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), Dimens.tileArrowEdgeWidth));
                TileBgDrawable.setArrowTipDepth(ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), Dimens.tileArrowTipDepth));
                float cornerRadius = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), Dimens.tileCornerRadius);
                styleMap = TileBgDrawable.getStyles();
                green = TileBgDrawable.TileStyle.GREEN;
                // GREEN is stored first because BROWN, YELLOW and BLUE reuse its corners array;
                // YELLOW and BLUE must likewise be stored before the variants that read them.
                styleMap.setValue(green, new StyleSpec(TuplesKt.to(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileGreenTop), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileGreenBottom)), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileGreenArrow), new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius}));
                TileBgDrawable.getStyles().setValue(TileBgDrawable.TileStyle.BROWN, new StyleSpec(TuplesKt.to(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileBrownTop), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileBrownBottom)), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileBrownArrow), ((StyleSpec) TileBgDrawable.getStyles().get(green)).getCorners()));
                styleMap = TileBgDrawable.getStyles();
                yellow = TileBgDrawable.TileStyle.YELLOW;
                styleMap.setValue(yellow, new StyleSpec(TuplesKt.to(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileYellowTop), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileYellowBottom)), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileYellowArrow), ((StyleSpec) TileBgDrawable.getStyles().get(green)).getCorners()));
                // Both gradient ends use the yellow top color, giving a flat fill; the arrow color
                // comes from YELLOW and only the bottom two corners are rounded.
                TileBgDrawable.getStyles().setValue(TileBgDrawable.TileStyle.YELLOW_HALF_CORNERS, new StyleSpec(TuplesKt.to(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileYellowTop), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileYellowTop)), ((StyleSpec) TileBgDrawable.getStyles().get(yellow)).getColor(), new float[]{0.0F, 0.0F, cornerRadius, cornerRadius}));
                styleMap = TileBgDrawable.getStyles();
                blue = TileBgDrawable.TileStyle.BLUE;
                styleMap.setValue(blue, new StyleSpec(TuplesKt.to(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileBlueTop), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileBlueBottom)), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileBlueArrow), ((StyleSpec) TileBgDrawable.getStyles().get(green)).getCorners()));
                // Shares BLUE's gradient pair and corners and differs only in arrow color.
                TileBgDrawable.getStyles().setValue(TileBgDrawable.TileStyle.BLUE_WHITE, new StyleSpec(((StyleSpec) TileBgDrawable.getStyles().get(blue)).getGradientColors(), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tileBlueWhiteArrow), ((StyleSpec) TileBgDrawable.getStyles().get(blue)).getCorners()));
            }

        }

        // Turns four corner radii into the eight values RoundRectShape expects; listed corners become square.
        private final float[] expandCorners(float[] corners, int... zeroIndices) {

            // Exactly four radii are required, in RoundRectShape's corner order top-left,
            // top-right, bottom-right, bottom-left.
            if (corners.length != 4) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            Collection radii = new ArrayList<>(corners.length);
            int index = 0;
            for (float corner : corners) {
                int next = index + 1;
                // Each radius becomes an x,y pair, or 0,0 when its index is listed; [r, r, r, r]
                // with indices 1 and 2 gives [r, r, 0, 0, 0, 0, r, r].
                radii.add(!ArraysKt.contains(zeroIndices, index)
                        ? CollectionsKt.listOf(new Float[]{Float.valueOf(corner), Float.valueOf(corner)})
                        : CollectionsKt.listOf(new Float[]{Float.valueOf(0.0F), Float.valueOf(0.0F)}));
                index = next;
            }

            return CollectionsKt.toFloatArray(CollectionsKt.flatten(radii));
        }

        private Companion() {
        }
    }

    public enum TileStyle {
        GREEN,
        BROWN,
        YELLOW,
        YELLOW_HALF_CORNERS,
        BLUE,
        BLUE_WHITE;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    private static final class StyleSpec {

        /**
         * Top and bottom gradient colors, passed on to GradientShaderFactory.
         */
        private final Pair gradientColors;
        /**
         * Color of both the arrow and the left strip.
         */
        private final int color;
        /**
         * Four corner radii, expanded by expandCorners; several styles hold the same array.
         */
        private final float[] corners;

        public StyleSpec(Pair gradientColors, int color, float[] corners) {

            super();
            this.gradientColors = gradientColors;
            this.color = color;
            this.corners = corners;
        }

        public final int getColor() {
            return this.color;
        }

        public final float[] getCorners() {
            return this.corners;
        }

        public final Pair getGradientColors() {
            return this.gradientColors;
        }
    }
}
