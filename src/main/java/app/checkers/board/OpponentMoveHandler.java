/*
 * Plays the opponent's moves as queued checker animations on top of MoveController. Each method
 * only enqueues on the action queue, so animations follow the order of the calls. The batch
 * methods tag all of their animations with one group key built from the current time. moveToStack
 * adds capture handling: moving onto a non-empty stack whose white flag differs from the checker's
 * active flag goes through a KickAndMoveAnimation that is given oppoKickedStack.
 */
package app.checkers.board;



import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.game2.StackBoard;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;

import game.checkeranimation.CheckerMoveAnimation;
import game.checkeranimation.KickAndMoveAnimation;
import game.checkeranimation.KickThenMoveAnimation;

import java.util.Iterator;
import java.util.List;

public final class OpponentMoveHandler extends MoveController {
    /**
     * Stack handed to KickAndMoveAnimation when moveToStack takes the capture path.
     */
    private final CheckerStackView oppoKickedStack;

    public OpponentMoveHandler(CheckerOverlay checkersHandler, StackBoard board, CheckerStackView oppoKickedStack) {
        super(checkersHandler, board);
        Intrinsics.checkNotNullParameter(checkersHandler, "checkersHandler");
        Intrinsics.checkNotNullParameter(board, "board");
        Intrinsics.checkNotNullParameter(oppoKickedStack, "oppoKickedStack");
        this.oppoKickedStack = oppoKickedStack;
    }

    public final void moveAndKick(int from, int to, CheckerStackView fromStack, CheckerStackView toStack, CheckerStackView kickedStack) {
        Intrinsics.checkNotNullParameter(fromStack, "fromStack");
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        Intrinsics.checkNotNullParameter(kickedStack, "kickedStack");
        // canMove comes from MoveController, and its negation is passed to the animation as a
        // flag.
        boolean canMove = canMove(from, to);
        getActionQueue().enqueue(new KickThenMoveAnimation(this, fromStack, toStack, kickedStack, !canMove));
    }

    public final void moveAllToKicked(List fromStacks, CheckerStackView kickedStack) {
        Intrinsics.checkNotNullParameter(fromStacks, "fromStacks");
        Intrinsics.checkNotNullParameter(kickedStack, "kickedStack");
        // shared key for this batch of animations
        String groupKey = String.valueOf(System.currentTimeMillis());
        Iterator it = fromStacks.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object obj = it.next();
            int next = index + 1;
            if (index < 0) CollectionsKt.throwIndexOverflow();
            CheckerStackView fromStack = (CheckerStackView) obj;
            // Each stack gets its own animation towards kickedStack, offset by 150 times its place
            // in the list: the first gets 0, the third 300.
            getActionQueue().enqueueTagged(
                    new CheckerMoveAnimation(this, fromStack, kickedStack, false, ((long) index) * 150, 8, null),
                    groupKey
            );
            index = next;
        }
    }

    public final void revertKick(int from, int to, CheckerStackView kickedCheckerStack, CheckerStackView kickerCheckerStack, CheckerStackView kickedStack) {
        Intrinsics.checkNotNullParameter(kickedCheckerStack, "kickedCheckerStack");
        Intrinsics.checkNotNullParameter(kickerCheckerStack, "kickerCheckerStack");
        Intrinsics.checkNotNullParameter(kickedStack, "kickedStack");
        boolean canMove = canMove(from, to);
        String groupKey = String.valueOf(System.currentTimeMillis());
        // Both animations share one tag and are enqueued in this order: first from the kicked
        // checker's stack to the kicker's stack, then from kickedStack onto the kicked checker's
        // stack.
        getActionQueue().enqueueTagged(
                new CheckerMoveAnimation(this, kickedCheckerStack, kickerCheckerStack, !canMove, 0L, 16, null),
                groupKey
        );
        getActionQueue().enqueueTagged(new CheckerMoveAnimation(this, kickedStack, kickedCheckerStack, false, 0L, 24, null), groupKey);
    }

    /**
     * Inverse of moveAllToKicked: one animation per list entry, from kickedStack back to that
     * stack, with the same 150-step stagger and one shared tag.
     */
    public final void restoreFromKicked(List fromStacks, CheckerStackView kickedStack) {
        Intrinsics.checkNotNullParameter(fromStacks, "fromStacks");
        Intrinsics.checkNotNullParameter(kickedStack, "kickedStack");
        String groupKey = String.valueOf(System.currentTimeMillis());
        Iterator it = fromStacks.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object obj = it.next();
            int next = index + 1;
            if (index < 0) CollectionsKt.throwIndexOverflow();
            CheckerStackView toStack = (CheckerStackView) obj;
            getActionQueue().enqueueTagged(
                    new CheckerMoveAnimation(this, kickedStack, toStack, false, ((long) index) * 150, 8, null),
                    groupKey
            );
            index = next;
        }
    }

    @Override
    public void moveToStack(int checkerId, CheckerStackView toStack, Function0 onDone) {
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        // Capture applies only when the target holds checkers and the checker's active flag
        // differs from the target's white flag. For example, an active checker moved onto a
        // non-empty, non-white stack takes the kick path, while an empty target always takes the
        // plain move.
        if (!toStack.getState().isEmpty() && getCheckersHandler().isCheckerActive(checkerId) != toStack.getState().getColor().isWhite()) {
            // onDone is adapted to the animation's callback type with a method reference; a null
            // callback stays null.
            getActionQueue().enqueue(new KickAndMoveAnimation(this, checkerId, toStack, this.oppoKickedStack, onDone == null ? null : onDone::invoke));
        }
        else {
            // Empty targets and targets on the same side use the base move unchanged.
            super.moveToStack(checkerId, toStack, onDone);
        }
    }
}
