/*
 * Fragment pager that builds one portal page per entry in a fixed tab array: my stats, top payouts
 * and top booms.
 */
package app.aviator.ui;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import game.state.InfoTab;

import app.aviator.home.PortalFragment;

public final class StatsPagerAdapter extends FragmentPagerAdapter {

    private final InfoTab[] tabs;

    public StatsPagerAdapter(FragmentManager fm) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed.
        super(fm, 1);
        this.tabs = new InfoTab[]{InfoTab.MY_STATS, InfoTab.TOP_PAYOUTS, InfoTab.TOP_BOOMS};
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public PortalFragment getItem(int i) {
        return PortalFragment.Companion.newInstance(tabs[i]);
    }

    /**
     * Returns the array itself, so its order is the page order callers see.
     */
    public final InfoTab[] getTabs() {
        return this.tabs;
    }
}
