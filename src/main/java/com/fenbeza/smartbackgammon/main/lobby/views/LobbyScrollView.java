/*
 * Scroll view that paints a LobbyBackgroundDrawable pinned to its visible area and keeps a scroll
 * offset per tab in the lobby module's getSeatCounts() array, at slot tabIndex. onLayout reads
 * that slot into scrollY and onScrollChanged writes each new offset back; both then place the
 * drawable from the size captured in onSizeChanged. tabIndex must be inside the array before
 * layout or scrolling.
 */
package com.fenbeza.smartbackgammon.main.lobby.views;

import background.LobbyBackgroundDrawable;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.bridge.CoreAppKt;

public final class LobbyScrollView extends ScrollView {

    private int tabIndex;
    private final LobbyBackgroundDrawable background;
    private final Rect bounds;

    public LobbyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        background = new LobbyBackgroundDrawable(context);
        // Lets the view group run its own draw pass; otherwise draw, and with it the background,
        // may be skipped.
        setWillNotDraw(false);
        bounds = new Rect();
    }

    // Keeps the background aligned with the visible area while scrolling.
    private final void updateBackgroundBounds() {
        // Copies the captured size and shifts it by scrollY, because the canvas is in scrolled
        // coordinates: bounds 0,0,1080,1920 at scrollY 300 become 0,300,1080,2220.
        Drawable drawable = background;
        Rect rect = new Rect(bounds);
        rect.offset(0, getScrollY());
        drawable.setBounds(rect);
    }

    public final void setTabIndex(int value) {
        tabIndex = value;
    }

    public final void setBackgroundLevel(int level) {
        background.applyLevel(level);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        // Painted after super.draw, so the background lies over the scrolled children.
        background.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Restores the scroll offset saved for this tab.
        setScrollY(CoreAppKt.getServiceLocator(context).getLobbyModule().getSeatCounts()[tabIndex]);
        // When the restored offset differs, setScrollY triggers onScrollChanged, which writes that
        // same value back to the slot.
        updateBackgroundBounds();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        updateBackgroundBounds();
        super.onScrollChanged(l, t, oldl, oldt);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        CoreAppKt.getServiceLocator(context).getLobbyModule().getSeatCounts()[tabIndex] = t;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first non-empty size is kept; later resizes leave bounds as they were.
        if (bounds.isEmpty()) {
            bounds.set(0, 0, w, h);
        }
    }
}
