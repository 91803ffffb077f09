package app.game2;

/**
 * Receives selection, highlight and move events from a StackGame. Each call carries a side flag.
 */
public interface MoveListener {

    void onPointSelected(StackGame game, boolean isRed, int point);

    void onPointsHighlighted(StackGame game, boolean isRed, int[] points);

    void onPointDeselected(StackGame game, boolean isRed, int point);

    void onPointsCleared(StackGame game, boolean isRed, int[] points);

    void onMoveMade(StackGame game, boolean isBlack, int fromStack, int toStack);

    void onMoveReverted(StackGame game, boolean isBlue, int fromStack, int toStack);
}
