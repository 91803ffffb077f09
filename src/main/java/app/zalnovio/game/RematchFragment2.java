/*
 * Screen fragment for one game session. onCreate looks the session up by the screen's game id, and
 * onViewCreated puts a child game fragment chosen by the game's mode into the game container.
 * Result and rematch dialogs go into the dialog container under one shared tag. onResume restores
 * the dialog that fits the session state and then subscribes the listener to the session's pending
 * events, and onPause unsubscribes it.
 */
package app.zalnovio.game;

import app.zalnovio.GameMode;
import app.zalnovio.GameMode2;
import app.zalnovio.GameType;
import app.zalnovio.MatchGameMode;
import app.zalnovio.TournamentMode;
import app.zalnovio.screens.ServiceLocatorKt;
import app.bridge.AttrIds;
import app.game2.EndState;
import app.game2.GameSession;
import app.game2.StatsListener;
import app.res.LayoutIds;
import app.res.ViewIds;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.screens.infos.GameScreenInfo;
import app.zalnovio.screens.infos.HomeScreenInfo;
import app.portal2.ScreenNavigator;

import player.MeStatus;

import ui.screen.GameFragment;
import ui.screen.ScreenFragment;
import ui.screen.ScreenInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class RematchFragment2 extends ScreenFragment<GameScreenInfo> {
    public static final Companion COMPANION = new Companion(null);

    /**
     * Set in onCreate. onViewCreated, onResume, onPause and onBackPressed all read it through
     * getPlay, so they rely on onCreate having run first.
     */
    public GameSession play;
    /**
     * Shows the result or rematch dialog when the session reports these events. Every other
     * callback goes to the StatsListener defaults. The listener is added to pending events in onResume
     * and removed in onPause.
     */
    private final StatsListener listener = new StatsListener() {

        @Override
        public void onStatsReset(MeStatus player) {
            StatsListener.StatsListenerDefaults.onStatsReset(this, player);
        }

        @Override
        public void onSettingsChanged(EndState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            FragmentManager childFragmentManager = RematchFragment2.this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            FragmentTransaction transaction = childFragmentManager.beginTransaction();

            // Only the enter animation is set; the exit slot is 0.
            transaction.setCustomAnimations(AttrIds.dialogEnter, 0);
            int containerId = ViewIds.dialogContainer;
            GameResultFragment resultFragment = new GameResultFragment();
            // Same tag as the rematch dialog, so onResume finds whichever dialog is present with one
            // lookup.
            String tag = "rmtch.dlg";

            transaction.add(containerId, resultFragment, tag);
            // The listener is registered only between onResume and onPause, when the fragment
            // state has not been saved, so commit does not throw for that reason.
            transaction.commit();

        }

        @Override
        public void onStatsChanged(MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
            FragmentManager childFragmentManager = RematchFragment2.this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");

            FragmentTransaction transaction = childFragmentManager.beginTransaction();

            transaction.setCustomAnimations(AttrIds.dialogEnter, 0);

            int containerId = ViewIds.dialogContainer;
            // Built with the no-argument constructor, unlike onResume, which uses
            // newInstance(false).
            RematchFragment rematchFragment = new RematchFragment();
            String tag = "rmtch.dlg";

            transaction.add(containerId, rematchFragment, tag);
            transaction.commit();

        }

        @Override
        public void onOpponentAccepted(MeStatus player) {
            StatsListener.StatsListenerDefaults.onOpponentAccepted(this, player);
        }

        @Override
        public void onOpponentMessage(MeStatus player) {
            StatsListener.StatsListenerDefaults.onOpponentMessage(this, player);
        }

        @Override
        public void onRematchRequested(MeStatus player) {
            StatsListener.StatsListenerDefaults.onRematchRequested(this, player);
        }

        @Override
        public void onOpponentDeclined(MeStatus player) {
            StatsListener.StatsListenerDefaults.onOpponentDeclined(this, player);
        }

        @Override
        public void onRematchDeclined(MeStatus player) {
            StatsListener.StatsListenerDefaults.onRematchDeclined(this, player);
        }
    };

    public RematchFragment2() {
        super(LayoutIds.gameScreen);
    }

    /**
     * Chooses the child fragment from the game type and then the mode's class. For ZALNOVIO,
     * GameMode2 gives CashGameFragment and MatchGameMode gives MatchSidebarFragment. For NARDE
     * they give BetSidebarFragment and NardeSidebarFragment. A TournamentMode throws
     * IllegalStateException, and any other mode or type throws NoWhenBranchMatchedException, so
     * the method never returns null.
     */
    protected Fragment createGameFragment(GameMode gameMode) {
        GameType gameType;
        Intrinsics.checkNotNullParameter(gameMode, "gameMode");

        gameType = gameMode.getType();

        Fragment gameFragment = null;
        switch (gameType) {
            case ZALNOVIO:
                if (gameMode instanceof GameMode2) {
                    gameFragment = new CashGameFragment();
                } else if (gameMode instanceof MatchGameMode) {
                    gameFragment = new MatchSidebarFragment();
                } else {
                    if (gameMode instanceof TournamentMode) {
                        throw new IllegalStateException();
                    }
                    throw new NoWhenBranchMatchedException();
                }
                break;
            case NARDE:
                if (gameMode instanceof GameMode2) {
                    gameFragment = new BetSidebarFragment();
                } else if (gameMode instanceof MatchGameMode) {
                    gameFragment = new NardeSidebarFragment();
                } else {
                    if (gameMode instanceof TournamentMode) {
                        throw new IllegalStateException();
                    }
                    throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return gameFragment;

    }

    public final GameSession getPlay() {
        GameSession gameSession = this.play;
        if (gameSession != null) {
            return gameSession;
        }
        // Throws if read before onCreate assigns the session. The return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("play");
        return null;
    }

    public final void setPlay(GameSession gameSession) {
        Intrinsics.checkNotNullParameter(gameSession, "<set-?>");
        this.play = gameSession;
    }

    /**
     * The app's screen navigator, which shows and closes this screen.
     */
    public final ScreenNavigator getNavigator() {
        // Looked up again through the service locator on every call; requireContext throws if the
        // fragment is not attached.
        return ServiceLocatorKt.serviceLocator(requireContext()).getScreenNavigator();
    }

    /**
     * The info this screen was opened for.
     */
    public final GameScreenInfo getScreen() {
        return getScreenInfo();
    }

    /**
     * Closes this game screen; the navigator hands the selection on, as the result and rematch
     * dialogs do.
     */
    public final void closeGame() {
        // Hands this screen's own info to the navigator's insertScreen.
        getNavigator().insertScreen(getScreenInfo());
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

        // If the collection has no session for the id and returns null, setPlay's null check
        // throws here.
        setPlay(ServiceLocatorKt.serviceLocator(context).getPlayCollection().get(getScreenInfo().getGameId()));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Undoes the add made at the end of onResume, so the two calls stay paired.
        getPlay().getPendingEvents().removeObserver(this.listener);
        // A game done with (-95: a match's next round or a rematch goes on in a new game) stays
        // until the new game's screen takes its place, then closes, so that its tab goes.
        if (getPlay().getState() == GameSession.SessionState.DISPOSED) closeGame();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog that fits the current state is put in place before the listener is added at
        // the end, so later events arrive on top of it.
        GameSession.SessionState state = getPlay().getState();

        switch (state) {
            case REMATCH:
            case REMATCH_WAIT_RESPONSE:
            case REMATCH_CANCELED: {
                Fragment fragment = getChildFragmentManager().findFragmentByTag("rmtch.dlg");

                // In these states, an existing rematch dialog is brought up to date. Anything else
                // under the tag leads to a new rematch dialog under the same tag.
                if (fragment instanceof RematchFragment) {
                    ((RematchFragment) fragment).renderState();
                } else {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");

                    FragmentTransaction transaction = childFragmentManager.beginTransaction();

                    // No animations here, unlike the listener's dialogs, so a restored dialog
                    // appears without the enter animation.
                    transaction.setCustomAnimations(0, 0);

                    int containerId = ViewIds.dialogContainer;
                    RematchFragment rematches = RematchFragment.Companion.newInstance(false);
                    String tag = "rmtch.dlg";

                    transaction.add(containerId, rematches, tag);
                    transaction.commit();

                }
                break;
            }

            case ELIMINATED: {
                Fragment fragment2 = getChildFragmentManager().findFragmentByTag("rmtch.dlg");
                // Nothing is added when a result dialog is already present; a rematch dialog under
                // the tag does not count, and a result dialog is added beside it.
                if (fragment2 instanceof GameResultFragment) {
                    break;
                }

                FragmentManager childFragmentManagerWinner = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManagerWinner, "getChildFragmentManager(...)");

                FragmentTransaction transaction = childFragmentManagerWinner.beginTransaction();

                transaction.setCustomAnimations(0, 0);

                int containerId = ViewIds.dialogContainer;

                GameResultFragment playResult = GameResultFragment.Companion.newInstance(false);

                String tag = "rmtch.dlg";
                transaction.add(containerId, playResult, tag);
                transaction.commit();

                break;
            }

            // Any other state adds no dialog and leaves an existing one in place.
            default:
                break;
        }

        // Added last, after any dialog transaction above has been committed.
        getPlay().getPendingEvents().addObserver(this.listener);

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, bundle);

        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");

        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        // The game fragment is added under the tag innr.game, which onBackPressed looks up to
        // reach the board.
        int containerId = ViewIds.gameContainer;
        // createGameFragment throws for tournament or unknown modes, so such a session fails here
        // when the view is created.
        Fragment gameFragment = createGameFragment(getPlay().getGame().getMode());

        String tag = "innr.game";

        transaction.add(containerId, gameFragment, tag);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        GameBoardFragment playBoard = null;

        // A cancelled rematch removes this screen from the navigator, and handling ends there.
        if (getPlay().getState() == GameSession.SessionState.REMATCH_CANCELED) {

            getNavigator().removeScreen(getScreenInfo());

            return;
        }

        Fragment fragment = getChildFragmentManager().findFragmentByTag("innr.game");

        // The instanceof test also rules out null; any other fragment under the tag leaves
        // playBoard null and skips the dialog check.
        if ((fragment != null) && (fragment instanceof GameBoardFragment))
            playBoard = (GameBoardFragment) fragment;

        // An open dialog on the board is closed first.
        if (playBoard != null && playBoard.isDialogShown()) {
            playBoard.dismissDialog();
            return;
        }

        // Otherwise popScreen is called with a fresh home screen info, but only when
        // containsScreen finds one; without a home screen the back press has no effect.
        if (getNavigator().containsScreen(HomeScreenInfo.instance.create())) {
            getNavigator().popScreen(HomeScreenInfo.instance.create());
        }
    }

    @Override
    public ScreenInfo createScreenInfo(GameFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // Every child game fragment gets this screen's own info, whichever fragment is passed.
        return getScreenInfo();
    }

    public static final class Companion {

        /**
         * The marker parameter only selects this overload, which delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
