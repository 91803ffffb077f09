/*
 * Supplies an oval outline the size of IconButton's square button, anchored at the view's origin,
 * whatever the view's measured size.
 */
package com.fenbeza.portal.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class OvalOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, IconButton.getButtonSize(), IconButton.getButtonSize());
    }

    OvalOutlineProvider() {
    }
}
