/*
 * Turns a DoubleOfferPacket into rule-set state changes and listener callbacks. process first
 * forces the round phase to PLAYING, then compares the packet's active flag with the opponent's. A
 * match goes to onDoubleOffer and, when the player does not own the turn, shows the game's screen
 * animated; any other packet goes to onDoubleReply. Each branch marks one side's double-offered
 * flag and empties one stats board. It then picks a GameController state from the packet's flags
 * and turn ownership and dispatches the matching listener call.
 */
package app.commands3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import dice.DiceSource;
import app.zalnovio.RoundPhase;
import app.zalnovio.screens.ServiceLocatorKt;
import app.board.moves.GameController;
import app.game2.DoubleOfferTurn;
import app.game2.EmptyTurn;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.PassTurn;
import app.game2.Turn;
import app.packet3.DoubleOfferPacket;
import app.packet3.BasePacket;
import functional.UnaryFunction;
import app.zalnovio.screens.infos.GameScreenInfo;

public final class DoubleOfferHandler extends CommandHandler {

    public DoubleOfferHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Handles the opponent's side, and branch order matters. A forced packet or an owned turn is
     * checked before the double-offer flag, so DOUBLE_OFFER is reached only when neither holds and
     * the packet is an offer. Timed options come next, and PRE_ROLL is the fallback.
     */
    private final void onDoubleOffer(final DoubleOfferPacket command, final Game game) {
        game.getOpponentState().setDoubleOffered(true);
        // The right stats board is reset here, while onDoubleReply resets the left one.
        game.getStats().setRightBoard(DiceSource.Companion.getEmpty());
        final EmptyTurn turn = new EmptyTurn(command.getCubeValue());
        if (command.isForced() || game.getOwnsTurn()) {
            // The state is PLAYING with the shared empty turn unless the player owns the turn and
            // the packet is an offer. In that case it is LIVE_PLAYER_OFFER_DOUBLE with the
            // cube-valued turn.
            if (!game.getOwnsTurn() || !command.isDoubleOffer()) {
                game.getRuleSet().updateState(GameController.GameState.PLAYING, Turn.Companion.getEmpty());
            } else {
                game.getRuleSet().updateState(GameController.GameState.LIVE_PLAYER_OFFER_DOUBLE, turn);
            }
            game.getListeners().dispatch(new UnaryFunction() {
                @Override
                public Object invoke(Object receiver) {
                    GameListener listener = (GameListener) receiver;
                    Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                    listener.onTurn(game, turn);
                    return Unit.INSTANCE;
                }
            });
        } else if (command.isDoubleOffer()) {
            final DoubleOfferTurn offer = new DoubleOfferTurn(command.getOfferValue(), command.getOfferTimeout(), "", "", command.getCubeValue());
            game.getRuleSet().updateState(GameController.GameState.DOUBLE_OFFER, offer);
            game.getListeners().dispatch(new UnaryFunction() {
                @Override
                public Object invoke(Object receiver) {
                    GameListener listener = (GameListener) receiver;
                    Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                    listener.onDoubleOffered(game, offer);
                    return Unit.INSTANCE;
                }
            });
        } else if (game.getRuleSet().getTimedRolls() > 0) {
            // When the rule set reports any timed rolls, only showTimedOptions runs; this branch
            // makes no state change and no listener dispatch.
            game.getRuleSet().showTimedOptions(turn);
        } else {
            // Doubling is allowed in the pre-roll only if doubling is available and isDoubled is
            // either null or equal to the opponent's active flag. For example, available with null
            // gives true, and available with a non-matching flag gives false.
            final PassTurn preRoll = new PassTurn(game.getDoublingState().isAvailable() && (game.getDoublingState().isDoubled() == null || Intrinsics.areEqual(game.getDoublingState().isDoubled(), game.getOpponentState().isActive())), true, command.getCubeValue());
            game.getRuleSet().updateState(GameController.GameState.PRE_ROLL, preRoll);
            game.getListeners().dispatch(new UnaryFunction() {
                @Override
                public Object invoke(Object receiver) {
                    GameListener listener = (GameListener) receiver;
                    Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                    listener.onPassTurn(game, preRoll);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Handles the player's own side. Without an offer the state becomes PLAYING; with one it
     * depends on turn ownership. Listeners always receive the same cube-valued EmptyTurn.
     */
    private final void onDoubleReply(final DoubleOfferPacket command, final Game game) {
        game.getOwnState().setDoubleOffered(true);
        game.getStats().setLeftBoard(DiceSource.Companion.getEmpty());
        final EmptyTurn turn = new EmptyTurn(command.getCubeValue());
        if (!command.isDoubleOffer()) {
            game.getRuleSet().updateState(GameController.GameState.PLAYING, turn);
        } else if (game.getOwnsTurn()) {
            game.getRuleSet().updateState(GameController.GameState.LIVE_PLAYER_OFFER_DOUBLE, turn);
        } else {
            game.getRuleSet().updateState(GameController.GameState.DOUBLE_WAITING_OPPONENT, turn);
        }
        game.getListeners().dispatch(new UnaryFunction() {
            @Override
            public Object invoke(Object receiver) {
                GameListener listener = (GameListener) receiver;
                Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                listener.onEmptyTurn(game, turn);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void execute(BasePacket command, final Game game) {
        process((DoubleOfferPacket) command, game);
    }

    protected void process(final DoubleOfferPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        if (game.getGameState() != RoundPhase.PLAYING) {
            game.setGameState(RoundPhase.PLAYING);
        }
        if (command.isActive() == game.getOpponentState().isActive()) {
            onDoubleOffer(command, game);
            if (!game.getOwnsTurn()) {
                // The screen info is looked up by game id in the navigator's game store before it
                // is shown animated.
                GameScreenInfo screenInfo = ServiceLocatorKt.serviceLocator(getContext()).getScreenNavigator().getGameStore().find(game.getGameId());
                ServiceLocatorKt.serviceLocator(getContext()).getScreenNavigator().setScreenAnimated(screenInfo, true);
            }
            // Returning here keeps onDoubleReply from also running after the offer path.
            return;
        }
        onDoubleReply(command, game);
    }
}
