package com.fenbeza.zalnovio.main.sidebar.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.util.ViewInflater;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The box at the bottom of the sidebar that holds the selected game's bottom panel. It slides in
 * when content is shown and out when it is hidden, and reports how far it stands above the
 * bottom edge so the list above can make room.
 */
public final class BottomBoxView extends FrameLayout {
    private Function1<? super Float, kotlin.Unit> onUpdateTranslation;
    private ValueAnimator animator;

    public BottomBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnUpdateTranslation(Function1<? super Float, kotlin.Unit> listener) {
        this.onUpdateTranslation = listener;
    }

    /** Replaces the box content with the given layout and slides the box in. */
    public final View showContent(int layoutId) {
        removeAllViews();
        View content = ViewInflater.inflate(this, layoutId);
        addView(content);
        setVisibility(View.VISIBLE);
        measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        slide(getMeasuredHeight(), 0f, null);
        return content;
    }

    /** Slides the box out, then empties it and runs onHidden. */
    public final void hideContent(final Function0<kotlin.Unit> onHidden) {
        slide(getTranslationY(), getHeight(), () -> {
            removeAllViews();
            setVisibility(View.GONE);
            onHidden.invoke();
        });
    }

    private void slide(float from, float to, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(a -> {
            float y = (Float) a.getAnimatedValue();
            setTranslationY(y);
            if (onUpdateTranslation != null) {
                onUpdateTranslation.invoke(Math.max(getMeasuredHeight() - y, 0f));
            }
            if (end != null && a.getAnimatedFraction() >= 1f) {
                end.run();
            }
        });
        animator.start();
    }
}
