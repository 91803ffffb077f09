/*
 * A one-argument callback that ScalingFrameLayout.drawChild passes to
 * transformChildCanvasBeforeDraw. When a subclass invokes it, it runs the layout's default
 * ViewGroup child drawing with the canvas, child and drawing time captured at construction. It
 * then stores the boolean result in a Ref.BooleanRef shared with drawChild, which returns that
 * value once the transform call finishes.
 */
package com.fenbeza.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.graphics.Canvas;
import android.view.View;

final class DrawChildLambda extends Lambda<Unit> implements Function1<Canvas, Unit> {
    /**
     * Owned by the drawChild call that created this callback. It keeps its default false if the
     * subclass never invokes the callback.
     */
    final Ref.BooleanRef handled;
    final Canvas canvas;
    final View child;
    final long drawingTime;
    final ScalingFrameLayout layout;

    DrawChildLambda(Ref.BooleanRef booleanRef, ScalingFrameLayout scalingFrameLayout, Canvas canvas, View view, long j) {
        super(1);
        this.handled = booleanRef;
        this.layout = scalingFrameLayout;
        this.canvas = canvas;
        this.child = view;
        this.drawingTime = j;
    }

    public final void drawChildOn(Canvas transformChildCanvasBeforeDraw) {
        Intrinsics.checkNotNullParameter(transformChildCanvasBeforeDraw, "$this$transformChildCanvasBeforeDraw");
        // Drawing goes to the canvas captured at construction; the receiver argument is only
        // null-checked.
        this.handled.element = this.layout.callSuperDrawChild(this.canvas, this.child, this.drawingTime);
    }

    /**
     * Lets the subclass treat the callback as a Function1; it draws, then returns Unit.
     */
    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Canvas canvas) {
        drawChildOn(canvas);
        return Unit.INSTANCE;
    }
}
