package app.chat.ui;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.lobby.LobbyListFragment;
import app.lobby.TournamentsFragment;
import app.screen.BaseScreenFragment;
import tabs.GameTab;

import java.util.List;

/**
 * One page per game tab loaded for the context.
 */
public final class GamesPagerAdapter extends FragmentPagerAdapter {
    private final List<GameTab> tabs;

    public GamesPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(context, "context");
        this.tabs = GameTab.Companion.load(context);
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    @Override
    public BaseScreenFragment getItem(int position) {
        GameTab gameTab = (GameTab) GameTab.getTabs().get(position);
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
