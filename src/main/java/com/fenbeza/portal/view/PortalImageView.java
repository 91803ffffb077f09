/*
 * Image view that enforces a default height, runs a one-shot action when it first gets a non-zero
 * size and, if no image exists by then, shows an animated loading background. The pending action
 * is what arms the placeholder: without one, onSizeChanged does nothing beyond the superclass
 * call. Setting an image later resets the background to either the colour from setBackgroundColor
 * or, for clickable views, the background captured at construction.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import app.markup.StateFlag;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.loading.LoadingDrawable;

import app.util.DimensionKt;

import com.fenbeza.views.AnimatedProperty;

import kotlin.jvm.functions.Function0;



public final class PortalImageView extends AppCompatImageView {
    public static final PortalImageViewCompanion companion = new PortalImageViewCompanion(null);
    /**
     * Height used when the parent leaves the height open, the cap under AT_MOST, and the smallest
     * width and height that get a loading placeholder.
     */
    private static final int MIN_SIZE = DimensionKt.dpToPxInt(36);
    private final long createdAt = System.currentTimeMillis();
    private final Drawable defaultBackground;
    private ObjectAnimator fadeAnimator;
    private int backgroundColor;
    private Function0 onLayoutAction;

    public PortalImageView(Context context, AttributeSet set) {
        super(context, set);
        // -1 means no scaleType attribute, or no attribute set at all; only then is FIT_CENTER
        // applied, so an explicit XML scale type is kept.
        int scaleType = set != null ? set.getAttributeIntValue("http://schemas.android.com/apk/res/android", "scaleType", -1) : -1;
        if (scaleType == -1) {
            setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Captured after the superclass has applied any XML background, so setImageDrawable can
        // restore it later.
        this.defaultBackground = getBackground();
    }

    public final Function0 getOnLayoutAction() {
        return this.onLayoutAction;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MIN_VALUE is AT_MOST, 0 is UNSPECIFIED and 1073741824 is EXACTLY; under AT_MOST
        // the height is min(MIN_SIZE, size), e.g. a 200 px limit with MIN_SIZE 72 gives 72 and a
        // 50 px limit gives 50. The width is always the spec size.
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case Integer.MIN_VALUE:
                size = RangesKt.coerceAtMost(PortalImageView.MIN_SIZE, size);
                break;
            case 0:
                size = PortalImageView.MIN_SIZE;
                break;
            case 1073741824:
                break;
            default:
                size = PortalImageView.MIN_SIZE;
                break;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), size);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0) {
            Function0 action = this.onLayoutAction;
            if (action != null) {
                action.invoke();
                // Cleared after running, so the action and the placeholder happen once per set
                // action; the action runs before the drawable check, so an action that sets an
                // image at once prevents the placeholder.
                this.onLayoutAction = null;
                // Show a loading placeholder while no image has been set yet.
                if (this.getDrawable() == null && width >= PortalImageView.MIN_SIZE && height >= PortalImageView.MIN_SIZE) {
                    Object loadingCompanion = LoadingDrawable.Companion;
                    Context context = this.getContext();
                    LoadingDrawable loadingDrawable = new LoadingDrawable(context);
                    loadingDrawable.setAutoStart(true);
                    loadingDrawable.setBackgroundColor(this.backgroundColor);
                    this.setBackground(loadingDrawable);
                    // The fade from alpha 0 to 255 over two seconds runs only for an attached,
                    // laid-out view while StateFlag is disabled; otherwise the placeholder appears
                    // without a fade.
                    if (this.isAttachedToWindow() && this.isLaidOut() && !StateFlag.INSTANCE.isEnabled()) {
                        ObjectAnimator animator = ObjectAnimator.ofInt(loadingDrawable, AnimatedProperty.ALPHA.getPropertyName(), 0, 255);
                        animator.setDuration(2000L);
                        animator.start();
                        this.fadeAnimator = animator;
                    }
                }
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        this.backgroundColor = color;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        int color = this.backgroundColor;
        // A background colour of 0, whether never set or set to transparent, means the clickable
        // default background or none; any other stored colour is reapplied, and both branches
        // reset whatever background was there, including a loading placeholder.
        if (color == 0) {
            Drawable background;
            if (this.isClickable()) {
                background = this.defaultBackground;
            } else {
                background = null;
            }

            this.setBackground(background);
        } else {
            this.setBackgroundColor(color);
        }

        super.setImageDrawable(drawable);
    }

    public final void setOnLayoutAction(Function0 action) {
        this.onLayoutAction = action;
    }

    public static final class PortalImageViewCompanion {
        private PortalImageViewCompanion() {
        }

        public /* synthetic */ PortalImageViewCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
