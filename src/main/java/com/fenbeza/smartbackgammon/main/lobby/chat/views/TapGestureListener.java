/*
 * Gesture listener that claims only single tap-ups. Returning true there makes
 * GestureDetector.onTouchEvent return true for that up event, which SurfaceTouchListener treats as
 * a surface click.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    TapGestureListener() {
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }
}
