/*
 * Lobby module that holds a lobby manager, a tournament repository, per-game seat counts and the
 * current play-money or real-money mode. onAttach must run first, because it builds the manager
 * and repository; a getter called before it throws an uninitialized-property error. The mode is
 * saved under the "BG_LOBBY_SWITCH" preference and restored from it in onAttach. Each setMode call
 * passes the mode to the observers in stateHolder. refresh clears the counts and reloads both data
 * sources.
 */
package app.game3;



import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.zalnovio.GameKind;

import app.lobby2.LobbyManager;
import app.lobby2.TournamentRepository;

import player.GameCategory;
import player.GameCategoryKt;

import app.zalnovio.screens.BaseLobbyActivity;

import app.ui.state.LifecycleObserverSet;

public final class LobbyModule extends BaseLobbyActivity {
    public static final Companion Companion5 = new Companion(null);
    private LobbyManager lobby;
    private TournamentRepository tournaments;
    private final LifecycleObserverSet stateHolder = new LifecycleObserverSet(null, 1, null);
    private boolean switching;
    private GameCategory mode = GameCategory.PLAY_MONEY;
    /**
     * One counter per GameKind constant; refresh resets every entry to zero.
     */
    private final int[] seatCounts = new int[GameKind.values().length];

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.lobby = new LobbyManager(context);
        this.tournaments = new TournamentRepository(context);
        // Restores the saved flag, which defaults to false. setMode notifies the observers even
        // when the restored mode equals the current one.
        setMode(GameCategoryKt.gameCategoryFromFlag(getSettings().getBoolean("BG_LOBBY_SWITCH", false)));
        initBindings();
    }

    @Override
    public void refresh() {
        setReady(false);
        // Zeroes the array in place, so any holder of getSeatCounts sees the cleared values.
        ArraysKt.fill(getSeatCounts(), 0, 0, getSeatCounts().length);
        getPortal2().reset();
        getTournaments().reload();
    }

    @Override
    public LobbyManager getPortal2() {
        LobbyManager lobbyManager = this.lobby;
        if (lobbyManager == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never takes effect.
            Intrinsics.throwUninitializedPropertyAccessException("lobby");
            lobbyManager = null;
        }
        return lobbyManager;
    }

    public final GameCategory getMode() {
        return this.mode;
    }

    public int[] getSeatCounts() {
        return this.seatCounts;
    }

    public final LifecycleObserverSet getStateHolder() {
        return this.stateHolder;
    }

    public final TournamentRepository getTournaments() {
        TournamentRepository tournamentRepository = this.tournaments;
        if (tournamentRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tournaments");
            return null;
        }
        return tournamentRepository;
    }

    public final boolean isSwitching() {
        return this.switching;
    }

    public final void setSwitching(boolean z) {
        this.switching = z;
    }

    public final void setMode(GameCategory value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The preference is written only when the mode actually changes.
        if (this.mode != value) {
            this.mode = value;
            // Saves the isPlayMoney flag, which onAttach converts back through
            // gameCategoryFromFlag.
            getSettings().putBoolean("BG_LOBBY_SWITCH", this.mode.isPlayMoney());
        }
        // Runs on every call, including calls with an unchanged mode; each observer receives the
        // value.
        this.stateHolder.forEachObserver(new ModeChangeAction(value));
    }

    public final void initBindings() {
    }
}
