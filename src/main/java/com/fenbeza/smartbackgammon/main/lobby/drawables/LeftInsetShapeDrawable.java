package com.fenbeza.smartbackgammon.main.lobby.drawables;

import android.graphics.drawable.ShapeDrawable;

final class LeftInsetShapeDrawable extends ShapeDrawable {

    private final int leftInset;

    public LeftInsetShapeDrawable(int leftInset) {

        super();
        this.leftInset = leftInset;
    }

    // Keeps only a strip of leftInset pixels along the left edge.
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The right edge comes from left plus the inset, ignoring the given right. For example,
        // left 10 and inset 8 give a right edge of 18.
        super.setBounds(left, top, this.leftInset + left, bottom);
    }
}
