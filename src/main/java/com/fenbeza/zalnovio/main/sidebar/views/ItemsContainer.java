/*
 * Vertical list of sidebar tab views built by setTabs, with a spacer inflated just before the
 * bottom screen's tab. The onViewAdded and onViewRemoved hooks reset each added SidebarView to
 * unselected and recompute where the spacer sits. getTabViewAt uses that index to step over the
 * spacer.
 */
package com.fenbeza.zalnovio.main.sidebar.views;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import ui.screen.ScreenInfo;

import app.util.ViewInflater;

import app.bridge.StringIds;

public final class ItemsContainer extends LinearLayout {
    /**
     * Child index of the spacer; Integer.MAX_VALUE while there is none, so getTabViewAt then maps
     * every index straight through.
     */
    private int spacerIndex = Integer.MAX_VALUE;
    private View spacerView;

    public ItemsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * spacerView is assigned before addView so that onViewAdded can record its index. With tabs A,
     * B and the bottom screen C, the children are A, B, spacer, C and spacerIndex is 2.
     */
    public final void setTabs(List<ScreenInfo> currentTabs, Function2 createView) {
        for (ScreenInfo screen : currentTabs) {
            // A spacer is placed right before the bottom screen's tab
            if (Intrinsics.areEqual(screen, ScreenInfo.Companion.bottomScreen())) {
                View spacer = ViewInflater.inflate(this, StringIds.sidebarSpacer);
                this.spacerView = spacer;
                addView(spacer);
            }
            addView((View) createView.invoke(this, screen));
        }
    }

    public final View getTabViewAt(int index) {
        // Indices from the spacer on map to the last child
        if (index >= this.spacerIndex) {
            return getChildAt(getChildCount() - 1);
        }
        return getChildAt(index);
    }

    public final int getSize() {
        return getChildCount() - 1;
    }

    @Override // android.view.ViewGroup
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        if (view instanceof SidebarView) {
            ((SidebarView) view).setSelected(false);
        }
        View view2 = this.spacerView;
        if (view2 != null) {
            this.spacerIndex = indexOfChild(view2);
        }
    }

    @Override // android.view.ViewGroup
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        View view2 = this.spacerView;
        if (view2 != null) {
            this.spacerIndex = indexOfChild(view2);
        }
    }
}
