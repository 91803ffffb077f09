/*
 * Applies single checker steps to an array of per-point StackState values, choosing the update
 * from each step's source and destination states. applyMove, and its alias applyStep, first branch
 * on the source state and, for an in-game source, on the destination state. Each handler rechecks
 * the states and the board, and throws IllegalArgumentException or IllegalStateException when the
 * step does not fit. The constructor's array is updated element by element, so the caller and
 * getStacks see every change.
 */
package app.game2;

import java.util.ArrayList;
import java.util.List;

import app.zalnovio.CheckerLocation;
import app.zalnovio.Color2;
import app.zalnovio.StackState;
import app.zalnovio.Step;
import kotlin.jvm.internal.Intrinsics;

public final class StackBoard {

    private final StackState[] stacks;

    public StackBoard(StackState[] states) {
        // The array is stored before the null check, but a null still fails the check on the next
        // line.
        this.stacks = states;
        Intrinsics.checkNotNullParameter(states, "stacks");
    }

    public final void applyMove(Step moveStep) {
        Intrinsics.checkNotNullParameter(moveStep, "moveStep");

        // KICKED sources go to restoreStack, IN_GAME sources to dispatchInGame and DONE sources to
        // placeStack; any other source state changes nothing.
        switch (moveStep.getFrom().getState()) {
            case KICKED:
                restoreStack(moveStep);
                return;
            case IN_GAME:
                dispatchInGame(moveStep);
                return;
            case DONE:
                placeStack(moveStep);
                return;
            default:
        }
    }

    public final void applyStep(Step step) {
        applyMove(step);
    }

    private void placeStack(Step moveStep) {
        if (moveStep.getTo().getState() != CheckerLocation.CheckerState.IN_GAME) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        placeStackChecked(moveStep);
    }

    /**
     * A DONE source entering a point: an empty point gets a new one-checker stack in the mover's
     * colour, and a non-empty point must already have that colour and grows by one.
     */
    private void placeStackChecked(Step moveStep) {
        if (moveStep.getFrom().getState() != CheckerLocation.CheckerState.DONE) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (moveStep.getTo().getState() != CheckerLocation.CheckerState.IN_GAME) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // pointIndex is used directly as the array index, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        StackState currentStack = stacks[moveStep.getTo().getPointIndex()];
        if (currentStack.isEmpty()) {
            stacks[moveStep.getTo().getPointIndex()] = new StackState(moveStep.getFrom().isWhite() ? Color2.WHITE : Color2.BLACK, 1);
            return;
        }
        boolean isWhite = currentStack.getColor() == Color2.WHITE;
        // A point held by the other colour makes this step fail; nothing is hit here.
        if (isWhite != moveStep.getFrom().isWhite()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        stacks[moveStep.getTo().getPointIndex()] = currentStack.push();
    }

    /**
     * KICKED destinations go to reviveKickedStack, IN_GAME destinations to swapStacks and DONE
     * destinations to captureStack, each of which takes one checker off the source point.
     */
    private void dispatchInGame(Step moveStep) {
        switch (moveStep.getTo().getState()) {
            case KICKED:
                reviveKickedStack(moveStep);
                return;
            case IN_GAME:
                swapStacks(moveStep);
                return;
            case DONE:
                captureStack(moveStep);
                return;
            default:
        }
    }

    private void reviveKickedStack(Step moveStep) {
        if (moveStep.getFrom().getState() != CheckerLocation.CheckerState.IN_GAME) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (moveStep.getTo().getState() != CheckerLocation.CheckerState.KICKED) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The source point must hold at least one checker; one is popped, and the colour is not
        // compared.
        if (stacks[moveStep.getFrom().getPointIndex()].getCount() <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        stacks[moveStep.getFrom().getPointIndex()] = stacks[moveStep.getFrom().getPointIndex()].pop();
    }

    private void restoreStack(Step moveStep) {
        if (moveStep.getTo().getState() != CheckerLocation.CheckerState.IN_GAME) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        restoreStackChecked(moveStep);
    }

    /**
     * An empty destination gets a new stack coloured by the source location. A non-empty
     * destination must match the colour reported by the destination location, and then grows by
     * one.
     */
    private void restoreStackChecked(Step moveStep) {
        if (moveStep.getFrom().getState() != CheckerLocation.CheckerState.KICKED) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (moveStep.getTo().getState() != CheckerLocation.CheckerState.IN_GAME) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        StackState toStack = stacks[moveStep.getTo().getPointIndex()];
        if (!(toStack.isEmpty() || toStack.getColor().isWhite() == moveStep.getTo().isWhite())) {
            throw new IllegalStateException("Check failed.");
        }
        if (toStack.isEmpty()) {
            stacks[moveStep.getTo().getPointIndex()] = new StackState(moveStep.getFrom().isWhite() ? Color2.WHITE : Color2.BLACK, 1);
        } else {
            stacks[moveStep.getTo().getPointIndex()] = toStack.push();
        }
    }

    /**
     * Adds up the counts of WHITE stacks only; for example, stacks WHITE 2, BLACK 3 and WHITE 1
     * give 3.
     */
    public final int countWhitePieces() {
        List whiteStacks = new ArrayList();

        for (StackState stack : stacks) {
            if (stack.getColor() == Color2.WHITE) {
                whiteStacks.add(stack);
            }
        }

        int whiteCount = 0;
        for (Object obj : whiteStacks) {
            whiteCount += ((StackState) obj).getCount();
        }
        return whiteCount;
    }

    private void captureStack(Step moveStep) {
        if (moveStep.getFrom().getState() != CheckerLocation.CheckerState.IN_GAME) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (moveStep.getTo().getState() != CheckerLocation.CheckerState.DONE) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        StackState fromStack = stacks[moveStep.getFrom().getPointIndex()];
        // The source point must hold at least one checker in the mover's colour. One is popped and
        // nothing is added to any point, because checkers that are done are not kept on this
        // board.
        if (!(fromStack.getCount() > 0 && (fromStack.getColor() == Color2.WHITE) == moveStep.getFrom().isWhite())) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        stacks[moveStep.getFrom().getPointIndex()] = fromStack.pop();
    }

    public String toString() {
        return super.toString();
    }

    /**
     * Moves one checker from one point to another. Both stacks are read before either is written,
     * and a new destination stack copies the source stack's colour from the board.
     */
    private void swapStacks(Step moveStep) {
        if (moveStep.getFrom().getState() != CheckerLocation.CheckerState.IN_GAME) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (moveStep.getTo().getState() != CheckerLocation.CheckerState.IN_GAME) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        StackState fromStack = stacks[moveStep.getFrom().getPointIndex()];
        StackState toStack = stacks[moveStep.getTo().getPointIndex()];
        // The destination must be empty or share the source stack's colour.
        if (!(toStack.isEmpty() || toStack.getColor() == fromStack.getColor())) {
            throw new IllegalStateException("Check failed.");
        }

        //  Remove piece from source stack
        stacks[moveStep.getFrom().getPointIndex()] = fromStack.pop();
        //  Add piece to target stack
        stacks[moveStep.getTo().getPointIndex()] = toStack.isEmpty() ? new StackState(fromStack.getColor(), 1) : toStack.push();
    }

    /**
     * Mirrors countWhitePieces for BLACK stacks.
     */
    public final int countBlackPieces() {
        List blackStacks = new ArrayList();

        for (StackState stack : stacks) {
            if (stack.getColor() == Color2.BLACK) {
                blackStacks.add(stack);
            }
        }

        int blackCount = 0;
        for (Object obj : blackStacks) {
            blackCount += ((StackState) obj).getCount();
        }
        return blackCount;
    }

    /**
     * Returns the live array, which StackGame reads to compute its point totals.
     */
    public final StackState[] getStacks() {
        return this.stacks;
    }
}
