/*
 * Color drawable with color 0, which is fully transparent, and an intrinsic height of
 * DimensionKt.dpToPxInt(4); ChatRecyclerView uses it for its divider decoration.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import android.graphics.drawable.ColorDrawable;

import app.util.DimensionKt;

public final class DividerDrawable extends ColorDrawable {
    DividerDrawable() {
        super(0);
    }

    @Override
    public int getIntrinsicHeight() {
        return DimensionKt.dpToPxInt(4);
    }
}
