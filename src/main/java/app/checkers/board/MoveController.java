/*
 * Turns board moves into animations queued on one TransitionQueue, so they play in the order the
 * methods are called. moveChecker asks canMove whether the move fits the quarter-board pattern and
 * passes the negated answer to CheckerMoveAnimation. moveStack picks the kind of animation from
 * whether either end is a DoneCheckerStack. The animations receive this controller and can reach
 * the overlay and the queue through the getters.
 */
package app.checkers.board;



import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import app.zalnovio.StackState;
import app.game2.StackBoard;


import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.DoneCheckerStack;

import game.checkeranimation.CheckerMoveAnimation;
import game.checkeranimation.DoneStackAnimation;
import game.checkeranimation.MoveToStackAnimation;
import game.checkeranimation.ReturnStackAnimation;

import transition.TransitionQueue;


import java.util.Iterator;

public class MoveController {
    private final CheckerOverlay checkersHandler;
    private final TransitionQueue actionQueue;
    private final StackBoard board;
    /**
     * The board's four quarters as 1-based point ranges. canMove checks them before indexing
     * stacks, so points outside 1 to 24 are rejected without touching the array.
     */
    private final IntRange[] ranges = new IntRange[]{new IntRange(1, 6), new IntRange(7, 12), new IntRange(13, 18), new IntRange(19, 24)};

    public static void moveToStack$default(MoveController controller, int to, CheckerStackView toStack, Function0 afterMove, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drop");
        }
        // Bit 4 of mask marks afterMove as omitted, and it then becomes null; a non-null handler
        // always throws.
        if ((mask & 4) != 0) {
            afterMove = null;
        }
        controller.moveToStack(to, toStack, afterMove);
    }

    public MoveController(CheckerOverlay checkersHandler, StackBoard board) {
        Intrinsics.checkNotNullParameter(checkersHandler, "checkersHandler");
        Intrinsics.checkNotNullParameter(board, "board");
        this.checkersHandler = checkersHandler;
        this.board = board;
        this.actionQueue = new TransitionQueue();
    }

    public void moveToStack(int to, CheckerStackView toStack, Function0 afterMove) {
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        // afterMove is adapted to the animation's callback only when present, so otherwise the
        // animation receives null.
        actionQueue.enqueue(new MoveToStackAnimation(this, to, toStack, afterMove == null ? null : afterMove::invoke));
    }

    public final CheckerOverlay getCheckersHandler() {
        return checkersHandler;
    }

    public final TransitionQueue getActionQueue() {
        return actionQueue;
    }

    // Both points must lie in the same quarter of the board, the target must end up one checker
    // above the starting height and no point in between may be taller than that height.
    protected final boolean canMove(int from, int to) {
        StackState[] stacks = board.getStacks();
        IntRange[] inSectionArgs = ranges;
        boolean inSection = false;
        int i = 0;
        for (int count = inSectionArgs.length; i < count; ++i) {
            IntRange range = inSectionArgs[i];
            if (from <= range.getLast() && range.getFirst() <= from && to <= range.getLast() && range.getFirst() <= to) {
                inSection = true;
                break;
            }
        }

        if (!inSection) return false;
        int low = Math.min(from, to) + 1;
        int high = Math.max(from, to) - 1;
        StackState fromStack = stacks[from - 1];
        StackState toStack = stacks[to - 1];
        // onReplaceStack is the height the move is measured against: 0 when both points hold
        // equally tall stacks of different colors, otherwise the source height. Example: a single
        // checker moving onto a single checker of the other color gives 0, so the target must hold
        // 1 and every point in between must be empty.
        int onReplaceStack = fromStack.getColor() != toStack.getColor() && fromStack.getCount() == toStack.getCount() ? 0 : fromStack.getCount();
        if (toStack.getCount() != onReplaceStack + 1) return false;
        // Example with matching colors: a source of 3 and a target of 4 pass the check above, and
        // then each point strictly between must hold at most 3. Adjacent points give an empty
        // range and pass.
        Iterable between = new IntRange(low, high);
        Iterator iterator = between.iterator();

        boolean allLower;
        while (true) {
            if (iterator.hasNext()) {
                int index = ((IntIterator) iterator).nextInt();
                if (stacks[index - 1].getCount() > onReplaceStack) {
                    allLower = false;
                    break;
                }
                continue;
            }

            allLower = true;
            break;
        }

        if (allLower) return true;
        else return false;
    }

    public void moveChecker(int from, int to, CheckerStackView fromStack, CheckerStackView toStack) {
        Intrinsics.checkNotNullParameter(fromStack, "fromStack");
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        // The flag handed to the animation is true exactly when canMove returns false.
        boolean skipMove = canMove(from, to);
        actionQueue.enqueue(new CheckerMoveAnimation(this, fromStack, toStack, !skipMove, 0L, 16, null));
    }

    public void moveStack(CheckerStackView fromStack, CheckerStackView toStack) {
        Intrinsics.checkNotNullParameter(fromStack, "fromStack");
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        // The target is tested first, so a move between two DoneCheckerStack views uses
        // DoneStackAnimation.
        if (toStack instanceof DoneCheckerStack) {
            actionQueue.enqueue(new DoneStackAnimation(this, fromStack, toStack));
        } else if (fromStack instanceof DoneCheckerStack) {
            actionQueue.enqueue(new ReturnStackAnimation(this, fromStack, toStack));
        } else {
            actionQueue.enqueue(new CheckerMoveAnimation(this, fromStack, toStack, false, 0L, 24, null));
        }

    }
}
