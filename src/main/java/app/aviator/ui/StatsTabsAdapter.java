/*
 * Pager source with four pages: game history first, then portal pages for my stats, top payouts
 * and top booms, each made fresh when requested. getItem and getIconRes must map positions the
 * same way so each tab's icon matches its page. getCount must equal the number of handled
 * positions.
 */
package app.aviator.ui;

import androidx.fragment.app.Fragment;

import com.fenbeza.coreapp.views.PagerTabStrip;

import game.state.InfoTab;

import app.aviator.home.GameHistoryFragment;
import app.aviator.home.PortalFragment;

import pager.PagerAdapterBase;

import app.resources3.DrawableRes;

import app.screen.BaseScreenFragment;

public final class StatsTabsAdapter extends PagerAdapterBase implements PagerTabStrip.TabSource {

    public StatsTabsAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    @Override
    public BaseScreenFragment getItem(int i) {
        if (i == 0) {
            return new GameHistoryFragment();
        }
        if (i == 1) {
            return PortalFragment.Companion.newInstance(InfoTab.MY_STATS);
        }
        if (i == 2) {
            return PortalFragment.Companion.newInstance(InfoTab.TOP_PAYOUTS);
        }
        if (i == 3) {
            return PortalFragment.Companion.newInstance(InfoTab.TOP_BOOMS);
        }
        // Any position outside 0 to 3 throws, the same as in getIconRes.
        throw new IllegalStateException();
    }

    @Override
    public boolean isIconTab(int i) {
        // No tab is drawn as an icon tab, even though every position has an icon id.
        return false;
    }

    @Override
    public int getIconRes(int i) {
        if (i == 0) {
            return DrawableRes.tabHistory;
        }
        if (i == 1) {
            return DrawableRes.tabMyStats;
        }
        if (i == 2) {
            return DrawableRes.tabTopPayouts;
        }
        if (i == 3) {
            return DrawableRes.tabTopBooms;
        }
        throw new IllegalStateException();
    }

    @Override
    public int getCount() {
        return 4;
    }
}
