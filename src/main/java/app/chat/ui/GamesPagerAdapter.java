/*
 * Supplies the lobby pager with one page per LobbyTab value, in declaration order. It creates each
 * tab's fragment on request: the lobby list in two variants, or the tournaments screen.
 */
package app.chat.ui;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.lobby.LobbyListFragment;
import app.lobby.TournamentsFragment;
import app.screen.BaseScreenFragment;
import app.lobby.model.LobbyTab;

import java.util.List;

public final class GamesPagerAdapter extends FragmentPagerAdapter {
    private final List<LobbyTab> tabs;

    public GamesPagerAdapter(FragmentManager fragmentManager, Context context) {
        // Behavior 1 lets only the current page's fragment reach the resumed state; the other
        // pages stop at started.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(context, "context");
        this.tabs = java.util.Arrays.asList(LobbyTab.values());
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    @Override
    public BaseScreenFragment getItem(int position) {
        LobbyTab gameTab = this.tabs.get(position);
        // A tab added to LobbyTab without a case here falls through to the default and throws.
        switch (gameTab) {
            case ZALNOVIO:
                return LobbyListFragment.Companion.create(false);
            case NARDE:
                return LobbyListFragment.Companion.create(true);
            case TOURNAMENTS:
                return new TournamentsFragment();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
