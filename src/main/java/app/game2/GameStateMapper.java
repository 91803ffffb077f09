/*
 * Turns a server game state into the Turn the UI acts on. toTurn dispatches on the concrete state
 * type. Preroll, first roll and rematch states give the shared empty turn, an end-of-round state
 * gives an EndRoundTurn, and playing states are resolved by playing. Any other subtype throws
 * NoWhenBranchMatchedException.
 */
package app.game2;

import app.zalnovio.BoardState;
import app.zalnovio.EndRoundState;
import app.zalnovio.FirstTurnRollState;
import app.zalnovio.GameStateBase;
import app.zalnovio.MoveNode;
import app.zalnovio.MoveTree;
import app.zalnovio.PlayingState;
import app.zalnovio.PrerollState;
import app.zalnovio.RematchState;
import dice.DiceSource;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class GameStateMapper {
    private static final Turn endRound(EndRoundState endRoundState) {
        // Uses the shared empty turn's zeroed time bank, so end-of-round turns carry no running
        // clock.
        return new EndRoundTurn(endRoundState.isFinal(), endRoundState.getEndRoundText(), endRoundState.getResult(), Turn.Companion.getEmpty().getTimebank());
    }

    private static final Turn rematch(RematchState rematchState) {
        return Turn.Companion.getEmpty();
    }

    public static final Turn toTurn(GameStateBase gameState) {
        Intrinsics.checkNotNullParameter(gameState, "<this>");
        if (gameState instanceof PrerollState)
            return preroll((PrerollState) gameState);
        else if (gameState instanceof FirstTurnRollState)
            return firstRoll((FirstTurnRollState) gameState);
        else if (gameState instanceof PlayingState)
            return playing((PlayingState) gameState);
        else if (gameState instanceof EndRoundState)
            return endRound((EndRoundState) gameState);
        else if (gameState instanceof RematchState)
            return rematch((RematchState) gameState);
        throw new NoWhenBranchMatchedException();
    }

    private static final Turn preroll(PrerollState prerollState) {
        return Turn.Companion.getEmpty();
    }

    private static final Turn firstRoll(FirstTurnRollState firstTurnRollState) {
        return Turn.Companion.getEmpty();
    }

    /**
     * Decision order: when isCubeOwned differs from isCubeOwnerTurn the result is an EmptyTurn.
     * Otherwise a pending double offer wins, then rolling, then the board. A finished board gives
     * an empty turn, an unfinished board gives a MoveTurn, and no board state gives a PassTurn.
     */
    private static final Turn playing(PlayingState playingState) {
        if (playingState.isCubeOwned() == playingState.isCubeOwnerTurn()) {
            if (playingState.isDoubleOffered()) {
                // The two text fields are filled with empty strings.
                return new DoubleOfferTurn(playingState.getOfferer(), playingState.getOfferRound(), "", "", playingState.getTimebank());
            } else if (playingState.isRolling())
                return new EmptyTurn(playingState.getTimebank());
            else {
                BoardState boardState = playingState.getBoardState();
                if (boardState != null) {
                    if (playingState.getBoardState().isFinished())
                        return new EmptyTurn(playingState.getTimebank());
                    MoveTree moveTree = playingState.getBoardState().getMoveTree();
                    int[] moveStates = playingState.getBoardState().getDoneStates();
                    // continue from the last played value, or start from the tree's default
                    int valueToPlay = moveStates.length == 0 ? moveTree.getDefaultValue() : ArraysKt.last(moveStates);
                    MoveNode rootNode = moveTree.getRootAt(valueToPlay);
                    // The dice come from the chosen root node, replacing those in the board's dice
                    // state.
                    DiceSource diceState = playingState.getBoardState().getDiceState().withDice(rootNode.getDie1(), rootNode.getDie2());
                    // The doubled flag is true once any move state has already been played this
                    // turn. MoveTurn throws if no root has valueToPlay.
                    return new MoveTurn(moveTree, valueToPlay, moveStates.length != 0, diceState, playingState.getTimebank());
                   }
                else
                {
                    // Doubling is possible only when it is available and either nobody has doubled
                    // yet (null) or the doubled flag equals isCubeOwned. This result fills the
                    // passed flag, and autoPass is always true.
                    boolean canDouble = playingState.getDoublingState().isAvailable() && (playingState.getDoublingState().isDoubled() == null || Intrinsics.areEqual(playingState.getDoublingState().isDoubled(), playingState.isCubeOwned()));
                    return new PassTurn(canDouble, true, playingState.getTimebank());
                }
            }
        } else
            return new EmptyTurn(playingState.getTimebank());
    }
}
