/*
 * Probe view that tests whether its canvas can clip to a path. It fills a 10 by 10 pixel diamond
 * with a nearly transparent white. If clipPath throws UnsupportedOperationException, it records
 * this in a static flag that every instance shares, which starts true and is only ever set to
 * false here.
 */
package com.fenbeza.views;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class ClipPathTestView extends View {

    private static boolean clipPathSupported = true;
    private final Path clipPath;

    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public ClipPathTestView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // The diamond has its corners at the midpoints of a 10 by 10 square, which matches the
        // suggested minimum width and height of 10.
        Path path = new Path();
        path.moveTo(5.0f, 0.0f);
        path.lineTo(10.0f, 5.0f);
        path.lineTo(5.0f, 10.0f);
        path.lineTo(0.0f, 5.0f);
        path.close();
        this.clipPath = path;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 10;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        try {
            canvas.clipPath(this.clipPath);
            // An alpha of 10 out of 255 keeps the fill almost invisible, so the clip can be tried
            // without a visible mark.
            canvas.drawColor(Color.argb(10, 255, 255, 255));
        } catch (UnsupportedOperationException unused) {
            // This canvas cannot clip to a path
            clipPathSupported = false;
        }
    }
}
