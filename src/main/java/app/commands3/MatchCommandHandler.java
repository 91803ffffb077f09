/*
 * Applies a match-outcome packet to the session for its game id. The outcome type picks the path:
 * Elimination records a tournament end, Rematch opens a timed rematch window, and Regular either
 * ends the match or resets the stats, depending on who owns the turn. Each path sets the game
 * phase or session state before it notifies listeners, so listeners read the new values. Any other
 * outcome type gets only the first shared step.
 */
package app.commands3;

import android.content.Context;

import app.zalnovio.Outcome;
import app.zalnovio.RoundPhase;
import app.zalnovio.GameMode2;
import app.zalnovio.screens.ServiceLocatorKt;
import app.board.moves.GameController;
import app.game2.EndState;
import app.game2.Game;
import app.game2.GameSession;
import app.game2.GameListener;
import app.game2.StatsListener;
import app.game2.Turn;
import app.packet3.ConfigPacket;
import app.portal2.AccountService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import player.MeStatus;

import java.util.concurrent.TimeUnit;

public final class MatchCommandHandler {
    private final Context context;

    public MatchCommandHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void handleCommand(ConfigPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        final GameSession session = ServiceLocatorKt.serviceLocator(context).getPlayCollection().getPlay(command.getGameId());
        // Runs before the outcome is looked at: if the local side does not own the turn, the rule
        // set goes back to PLAYING and the account service's login runs with its default argument.
        if (!session.getGame().getOwnsTurn()) {
            session.getGame().getRuleSet().updateState(GameController.GameState.PLAYING, Turn.Companion.getEmpty());
            AccountService.login$default(ServiceLocatorKt.serviceLocator(context).getAccountService(), null, 1, null);
        }
        Outcome gameState = command.getConfig();
        // Elimination stores an end state with text, place and prize, sets the phase to REMATCH
        // and the session to ELIMINATED, tells game listeners and then stats listeners, and
        // returns.
        if (gameState instanceof Outcome.Elimination) {
            session.setStateRef(new EndState.TournamentEnd(((Outcome.Elimination) gameState).getText(), ((Outcome.Elimination) gameState).getPlace(), ((Outcome.Elimination) gameState).getPrizeDescription()));
            session.getGame().setGameState(RoundPhase.REMATCH);
            session.setState(GameSession.SessionState.ELIMINATED);
            session.getGame().getListeners().notifyListeners(new Function1<GameListener, Unit>() {
                @Override
                public Unit invoke(GameListener gameListener) {
                    GameListener listener = gameListener;
                    listener.onGameStateChanged(session.getGame(), session.getGame().getGameState());
                    return Unit.INSTANCE;
                }
            });
            session.getPendingEvents().notifyListeners(new Function1<StatsListener, Unit>() {
                @Override
                public Unit invoke(StatsListener statsListener) {
                    StatsListener it = statsListener;
                    // Stats listeners get the settings state; this path does not touch the stats
                    // state.
                    it.onSettingsChanged(session.getSettingsState());
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Rematch uses the title as the emoji tag and sets the REMATCH phase and state, but stores
        // no end state.
        if (gameState instanceof Outcome.Rematch) {
            Game game = session.getGame();
            game.setEmojiTag(((Outcome.Rematch) gameState).getTitle());
            session.getGame().setGameState(RoundPhase.REMATCH);
            session.setState(GameSession.SessionState.REMATCH);
            session.getGame().getListeners().notifyListeners(new Function1<GameListener, Unit>() {
                @Override
                public Unit invoke(GameListener gameListener) {
                    GameListener listener = gameListener;
                    listener.onGameStateChanged(session.getGame(), session.getGame().getGameState());
                    return Unit.INSTANCE;
                }
            });
            // The window starts now and ends getSeconds later; e.g. 30 seconds from time T ends at
            // T + 30000 ms.
            final long millis = System.currentTimeMillis();
            session.setStatsState(new MeStatus(false, false, null, false, false, false, millis, millis + TimeUnit.SECONDS.toMillis(((Outcome.Rematch) gameState).getSeconds()), ((Outcome.Rematch) gameState).getMoneyAvailable(), 63, null));
            session.getPendingEvents().notifyListeners(new Function1<StatsListener, Unit>() {
                @Override
                public Unit invoke(StatsListener statsListener) {
                    StatsListener it = statsListener;
                    // Notifies after setStatsState, so listeners get the new window.
                    it.onStatsChanged(session.getStatsState());
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        if (gameState instanceof Outcome.Regular) {
            // Without the turn, a Regular outcome follows the elimination path with a MatchEnd
            // made of title and text, and the rule set has already been set back to PLAYING above.
            if (!session.getGame().getOwnsTurn()) {
                session.setStateRef(new EndState.MatchEnd(((Outcome.Regular) gameState).getTitle(), ((Outcome.Regular) gameState).getText()));
                session.getGame().setGameState(RoundPhase.REMATCH);
                session.setState(GameSession.SessionState.ELIMINATED);
                session.getGame().getListeners().notifyListeners(new Function1<GameListener, Unit>() {
                    @Override
                    public Unit invoke(GameListener gameListener) {
                        GameListener listener = gameListener;
                        listener.onGameStateChanged(session.getGame(), session.getGame().getGameState());
                        return Unit.INSTANCE;
                    }
                });
                session.getPendingEvents().notifyListeners(new Function1<StatsListener, Unit>() {
                    @Override
                    public Unit invoke(StatsListener statsListener) {
                        StatsListener it = statsListener;
                        it.onSettingsChanged(session.getSettingsState());
                        return Unit.INSTANCE;
                    }
                });
                return;
            }
            // With the turn, the title becomes the emoji tag and a new stats state holds only the
            // outcome text, with zero times.
            Game game2 = session.getGame();
            game2.setEmojiTag(((Outcome.Regular) gameState).getTitle());
            session.setStatsState(new MeStatus(false, false, ((Outcome.Regular) gameState).getText(), false, false, false, 0L, 0L, 0L, 507, null));
            // When the settings are a GameMode2, the LIVE_END_MATCH step is skipped.
            if (!(session.getGame().getSettings() instanceof GameMode2)) {
                session.getGame().getRuleSet().updateState(GameController.GameState.LIVE_END_MATCH, Turn.Companion.getEmpty());
            }
            session.getPendingEvents().notifyListeners(new Function1<StatsListener, Unit>() {
                @Override
                public Unit invoke(StatsListener statsListener) {
                    StatsListener it = statsListener;
                    // On this path listeners are told of a reset, not a change.
                    it.onStatsReset(session.getStatsState());
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
