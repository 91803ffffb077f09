package com.fenbeza.zalnovio.main.sidebar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * View for Sidebar tabs.
 * Applies alpha filtering to its content based on selection.
 */
public class SidebarView extends FrameLayout {

    public SidebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Selected content is fully opaque; unselected content is at 0.6. Only children and
     * grandchildren are touched; deeper views keep their alpha.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Apply alpha filtering to all children
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);

            // Propagate to sub containers in a flattened way
            if (child instanceof ViewGroup) {
                // The group itself keeps its alpha, so the 0.6 is applied once and not multiplied.
                ViewGroup subContainer = (ViewGroup) child;
                int subCount = subContainer.getChildCount();
                for (int index2 = 0; index2 < subCount; index2++) {
                    View subChild = subContainer.getChildAt(index2);
                    subChild.setAlpha(selected ? 1.0f : 0.6f);
                }
            } else {
                child.setAlpha(selected ? 1.0f : 0.6f);
            }
        }

    }
}
