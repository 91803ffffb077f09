/*
 * A no-argument initializer that ViewUtils hands to LazyKt.lazy. Each invocation builds the filter
 * through ViewUtils.getGrayFilter.
 */
package com.fenbeza.views;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.graphics.ColorFilter;

final class GrayFilterInitializer extends Lambda<ColorFilter> implements Function0<ColorFilter> {
    /**
     * A single shared instance, since the initializer holds no state.
     */
    public static final GrayFilterInitializer instance = new GrayFilterInitializer();

    GrayFilterInitializer() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ColorFilter invoke() {
        ColorFilter grayFilter;
        grayFilter = ViewUtils.getGrayFilter();
        return grayFilter;
    }
}
