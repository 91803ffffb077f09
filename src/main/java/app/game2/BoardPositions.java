/*
 * Builds the two dice displays, left and right, from a game state snapshot when the object is
 * constructed. The nested factory chooses what each side shows from the state's type, from cube
 * ownership and, in a playing state, from whose turn it is. The left and right rules mirror each
 * other, so in a playing state a non-null roll appears on exactly one side and the other side gets
 * the empty source. After construction the two boards are plain mutable fields that callers may
 * replace through the setters; nothing recomputes them.
 */
package app.game2;

import app.zalnovio.FirstTurnRollState;
import app.zalnovio.GameStateBase;
import app.zalnovio.PlayingState;
import dice.DiceSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoardPositions {

    /**
     * Shared factory; the constructor calls it once for each side.
     */
    public static final BoardFactory FACTORY = new BoardFactory(null);

    private DiceSource leftBoard;
    private DiceSource rightBoard;

    public BoardPositions(GameStateBase boardState) {
        Intrinsics.checkNotNullParameter(boardState, "boardState");
        this.leftBoard = FACTORY.createLeftBoard(boardState);
        this.rightBoard = FACTORY.createRightBoard(boardState);
    }

    public final DiceSource getLeftBoard() {
        return this.leftBoard;
    }

    public final DiceSource getRightBoard() {
        return this.rightBoard;
    }

    public final void setLeftBoard(DiceSource diceSource) {
        Intrinsics.checkNotNullParameter(diceSource, "<set-?>");
        this.leftBoard = diceSource;
    }

    public final void setRightBoard(DiceSource diceSource) {
        Intrinsics.checkNotNullParameter(diceSource, "<set-?>");
        this.rightBoard = diceSource;
    }

    public String toString() {
        // Returns the default identity text, not the dice contents.
        return super.toString();
    }

    public static final class BoardFactory {

        private BoardFactory() {
        }

        /**
         * The marker argument is ignored and only routes to the private constructor; FACTORY
         * passes null.
         */
        public BoardFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DiceSource createLeftBoard(GameStateBase boardState) {
            Intrinsics.checkNotNullParameter(boardState, "boardState");
            // In the first-turn state the two counts are split between the sides: if isCubeOwned
            // is true, the left side shows getRollsLeft and the right shows getMaxRolls, and if it
            // is false they swap.
            if (boardState instanceof FirstTurnRollState) {
                return new DiceSource(boardState.isCubeOwned() ?
                        ((FirstTurnRollState) boardState).getRollsLeft() :
                        ((FirstTurnRollState) boardState).getMaxRolls());
            }
            if (boardState instanceof PlayingState) {
                // The roll goes left only when isOwnTurn equals isCubeOwned; createRightBoard
                // tests the opposite, so a present roll lands on exactly one side.
                if (((PlayingState) boardState).getRoll() != null &&
                        ((PlayingState) boardState).isOwnTurn() == boardState.isCubeOwned()) {
                    return ((PlayingState) boardState).getRoll().toDiceSource();
                }
                return DiceSource.FACTORY.getEmpty();
            }
            // Any state that is neither first-turn nor playing leaves both sides empty.
            return DiceSource.FACTORY.getEmpty();
        }

        public final DiceSource createRightBoard(GameStateBase boardState) {
            Intrinsics.checkNotNullParameter(boardState, "boardState");
            if (boardState instanceof FirstTurnRollState) {
                return new DiceSource(boardState.isCubeOwned() ?
                        ((FirstTurnRollState) boardState).getMaxRolls() :
                        ((FirstTurnRollState) boardState).getRollsLeft());
            }
            if (boardState instanceof PlayingState) {
                if (((PlayingState) boardState).getRoll() != null &&
                        ((PlayingState) boardState).isOwnTurn() != boardState.isCubeOwned()) {
                    return ((PlayingState) boardState).getRoll().toDiceSource();
                }
                return DiceSource.FACTORY.getEmpty();
            }
            return DiceSource.FACTORY.getEmpty();
        }
    }
}
