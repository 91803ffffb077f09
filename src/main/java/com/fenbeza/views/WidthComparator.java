package com.fenbeza.views;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import android.view.View;

/**
 * Two-argument function returning the first view's width minus the second's; for example 300 and
 * 200 give 100, and SlideAnimator uses it to pick the widest view.
 */
final class WidthComparator extends Lambda implements Function2 {
    WidthComparator() {
        super(2);
    }

    public static final WidthComparator INSTANCE = new WidthComparator();

    public final Integer widthDifference(View a, View b) {
        return a.getWidth() - b.getWidth();
    }

    @Override
    public Object invoke(Object first, Object second) {
        return this.widthDifference((View)first, (View)second);
    }
}
