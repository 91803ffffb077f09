/*
 * Watches touches on a MiniChatRecyclerView for single taps. Each intercepted event goes to a
 * GestureDetector with a TapGestureListener. When the detector reports a tap, the view's current
 * onSurfaceClick runs and true is returned, so RecyclerView treats that event as taken by this
 * listener, whose onTouchEvent does nothing. Other events return false and reach the list
 * normally.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class SurfaceTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;
    final MiniChatRecyclerView recyclerView;

    SurfaceTouchListener(Context context, MiniChatRecyclerView miniChatRecyclerView) {
        this.recyclerView = miniChatRecyclerView;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener());
    }

    @Override 
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        if (this.gestureDetector.onTouchEvent(e)) {
            this.recyclerView.getOnSurfaceClick().invoke();
            return true;
        }
        return false;
    }

    @Override 
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override 
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
