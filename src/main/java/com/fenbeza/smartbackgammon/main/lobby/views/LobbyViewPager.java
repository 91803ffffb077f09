/*
 * View pager whose onInterceptTouchEvent always returns false, so it never takes over a touch
 * stream that one of its pages' views is handling.
 */
package com.fenbeza.smartbackgammon.main.lobby.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class LobbyViewPager extends ViewPager {

    public LobbyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
