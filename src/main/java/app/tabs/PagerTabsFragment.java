/*
 * Pager screen backed by TabsPagerAdapter; a back press only tells the pager's adapter its data
 * changed, and onPagesChanged does nothing.
 */
package app.tabs;

import app.settings.ui.PagerFragment;

public final class PagerTabsFragment extends PagerFragment {
    @Override
    protected TabsPagerAdapter createAdapter() {
        return new TabsPagerAdapter(this);
    }

    public void onPagesChanged() {
    }

    @Override
    public void onBackPressed() {
        viewPagerOf(this).getAdapter().notifyDataSetChanged();
    }
}
