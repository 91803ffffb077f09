/*
 * Pager source with two pages, the round's bets at position 0 and game history at position 1, and
 * a new fragment is created each time a page is requested. The tab strip reads icon ids from it,
 * but it reports that no tab is an icon tab.
 */
package app.aviator.ui;

import androidx.fragment.app.Fragment;

import com.fenbeza.coreapp.rm.aviator.fragments.RoundBetsFragment;
import com.fenbeza.coreapp.views.PagerTabStrip;

import app.aviator.home.GameHistoryFragment;

import pager.PagerAdapterBase;

import app.resources3.DrawableRes;

import app.screen.BaseScreenFragment;

public final class BetsPagerAdapter extends PagerAdapterBase implements PagerTabStrip.TabSource {

    public BetsPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    @Override
    public BaseScreenFragment getItem(int i) {
        if (i == 0) {
            return new RoundBetsFragment();
        }
        if (i == 1) {
            return new GameHistoryFragment();
        }
        // Positions past the count are a caller error, so getCount must stay at 2 while only these
        // two cases exist.
        throw new IllegalStateException();
    }

    @Override
    public boolean isIconTab(int i) {
        return false;
    }

    @Override
    public int getIconRes(int i) {
        if (i == 0) {
            return DrawableRes.tabRoundBets;
        }
        if (i == 1) {
            return DrawableRes.tabHistory;
        }
        throw new IllegalStateException();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
