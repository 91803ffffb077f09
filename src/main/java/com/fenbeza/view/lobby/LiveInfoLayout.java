/*
 * Frame layout that finds its textList child when inflation finishes and lets callers give itself
 * and that child one shared height.
 */
package com.fenbeza.view.lobby;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class LiveInfoLayout extends FrameLayout {
    private View textList;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = findViewById(ViewIds.textList);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.textList = view;
    }

    public final void setSizes(int height) {
        // Both views must already have layout params. Before onFinishInflate has run, textList is
        // null and the call throws.
        getLayoutParams().height = height;
        View view = this.textList;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textList");
            view = null;
        }
        view.getLayoutParams().height = height;
    }

    public LiveInfoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
