/*
 * Scrolls a ScrollView, 50 ms after the call, so that a given child view's rectangle comes on
 * screen.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

public abstract class ScrollViewKt {
    public static final void scrollChildIntoView(final ScrollView scrollView, final View childView) {
        Intrinsics.checkNotNullParameter(scrollView, "<this>");
        Intrinsics.checkNotNullParameter(childView, "childView");
        scrollView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Rect rect = new Rect();
                childView.getHitRect(rect);
                ScrollView view = scrollView;
                // getHitRect gives the rect in the coordinates of childView's parent, and the rect
                // is passed as relative to the ScrollView's first child, so childView is expected
                // to sit directly inside that child. Passing immediate = false lets the scroll
                // animate.
                view.requestChildRectangleOnScreen(view.getChildAt(0), rect, false);
            }
        }, 50L);
    }
}
