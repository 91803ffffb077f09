package com.fenbeza.views;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Moves a ViewPager2 to the page of a tapped tab, with the pager's own smooth scroll.
 */
public final class PageScroller {
    private final ViewPager2 pager;

    public PageScroller(ViewPager2 pager) {
        this.pager = pager;
    }

    public final void scrollTo(int position) {
        pager.setCurrentItem(position, true);
    }
}
