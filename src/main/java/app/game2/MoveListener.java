package app.game2;

/**
 * Receives selection, highlight and move events from a StackGame. Each call carries a side flag.
 */
public interface MoveListener {

    default void onPointSelected(StackGame game, boolean isRed, int point) {
    }

    default void onPointsHighlighted(StackGame game, boolean isRed, int[] points) {
    }

    default void onPointDeselected(StackGame game, boolean isRed, int point) {
    }

    default void onPointsCleared(StackGame game, boolean isRed, int[] points) {
    }

    default void onMoveMade(StackGame game, boolean isBlack, int fromStack, int toStack) {
    }

    default void onMoveReverted(StackGame game, boolean isBlue, int fromStack, int toStack) {
    }

    /**
     * A checker entered the board from the bar at toPosition (1-based).
     */
    default void onEnteredFromBar(StackGame game, boolean isMine, int toPosition) {
    }

    /**
     * The checkers on kickedPositions were hit and sent to the bar.
     */
    default void onCheckersKicked(StackGame game, boolean isMine, int[] kickedPositions) {
    }

    default void onReturnedToBar(StackGame game, boolean isMine, int fromPosition) {
    }

    /**
     * Undo of onCheckersKicked: the hit checkers go back to their points.
     */
    default void onKickedCheckersReturned(StackGame game, boolean isMine, int[] kickedPositions) {
    }

    /**
     * Undo of a move: the checker goes from fromPosition back to toPosition.
     */
    default void onMoveUndone(StackGame game, boolean isMine, int fromPosition, int toPosition) {
    }

    default void onCheckerMoved(StackGame game, boolean isMine, int fromPosition, int toPosition) {
    }

    /**
     * A checker left fromPosition into home.
     */
    default void onMovedToHome(StackGame game, boolean isMine, int fromPosition) {
    }
}
