/*
 * Two-argument function returning the first view's height minus the second's; for example 100 and
 * 60 give 40, and SlideAnimator uses it to pick the tallest view.
 */
package com.fenbeza.views;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import android.view.View;

final class HeightComparator extends Lambda implements Function2 {
    HeightComparator() {
        super(2);
    }

    public static final HeightComparator INSTANCE = new HeightComparator();

    public final Integer heightDifference(View a, View b) {
        return a.getHeight() - b.getHeight();
    }

    @Override
    public Object invoke(Object first, Object second) {
        return this.heightDifference((View)first, (View)second);
    }
}
