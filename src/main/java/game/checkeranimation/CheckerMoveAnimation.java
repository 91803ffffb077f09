/*
 * Flies one checker from a source stack to a target stack. onStart copies the top checker into the
 * overlay and pops the source. It then moves the copy in a straight line between the two stacks'
 * top-left corners over a distance-based duration, optionally lifted along an arc. When the
 * animation ends, the checker is pushed onto the target, a move sound plays, the copy is removed
 * and the transition completes. Subclasses add per-frame effects by overriding applyFrame.
 */
package game.checkeranimation;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.zalnovio.Color2;
import app.zalnovio.StackState;

import app.zalnovio.screens.ServiceLocatorKt;
import app.zalnovio.screens.SoundEffect;

import app.checkers.board.CheckerOverlay;
import app.checkers.board.MoveController;

import app.util.GeometryUtils;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;



public class CheckerMoveAnimation extends BaseAnimation {
    /**
     * Start delay in milliseconds before the checker begins to move.
     */
    private final long delay;
    private final CheckerStackView fromStack;
    private final CheckerStackView toStack;
    /**
     * When true, each frame lifts the checker along getArcHeight; when false, the elevation stays
     * 0.
     */
    private final boolean reversed;

    public CheckerMoveAnimation(
            MoveController holder,
            CheckerStackView fromStack,
            CheckerStackView toStack,
            boolean reversed,
            long delay
    ) {
        super(holder);
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(fromStack, "fromStack");
        Intrinsics.checkNotNullParameter(toStack, "toStack");

        this.fromStack = fromStack;
        this.toStack = toStack;
        this.reversed = reversed;
        this.delay = delay;
    }

    // Default-arguments bridge: bit 8 makes reversed true, bit 0x10 makes delay 0.
    public CheckerMoveAnimation(
            MoveController holder,
            CheckerStackView fromStack,
            CheckerStackView toStack,
            boolean reversed,
            long delay,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        this(holder, fromStack, toStack, (defaultsMask & 8) != 0 ? true : reversed, (defaultsMask & 0x10) != 0 ? 0L : delay);
    }

    @Override // transition.Transition
    public void onStart () {
        // The color is read before the pop, because an empty target stack is later seeded with it.
        Color2 color = fromStack.getState().getColor();
        Pair pair = getTransformer().addChecker(fromStack);
        int checkerId = ((Number) pair.component1()).intValue();
        Rect fromRect = (Rect) pair.component2();
        int originX = fromRect.left;
        int originY = fromRect.top;
        // Pops only after the overlay copy exists, so the source shows one checker fewer while the
        // copy is in flight.
        fromStack.setState(fromStack.getState().pop());
        // Target bounds are read once, so the checker lands where the target stack was when the
        // move started.
        Rect toRect = getTransformer().getStackBounds(toStack);

        float distance = GeometryUtils.distance(new Point(toRect.left, toRect.top), new Point(originX, originY));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setStartDelay(delay);
        animator.setDuration(getDuration(distance));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener((animation) -> {
            // Interpolates by the eased fraction. Going from (100, 50) to (300, 50) at fraction
            // 0.5 gives (200, 50).
            float targetX = originX + (toRect.left - originX) * animation.getAnimatedFraction();
            float targetY = originY + (toRect.top - originY) * animation.getAnimatedFraction();
            float height = 0;

            if (reversed) {
                height = getArcHeight(animation.getAnimatedFraction());
            }

            // Creates a mover for the same checker id on every frame, then applies position and
            // elevation.
            var mover = getTransformer()
                    .createMover(checkerId)
                    .moveTo((int) targetX, (int) targetY)
                    .elevate(height);

            applyFrame(mover, animation.getAnimatedFraction());
        });

        Intrinsics.checkNotNull(animator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An empty target has no color to push onto, so it gets a new one-checker stack in
                // the moved checker's color.
                if (toStack.getState().isEmpty())
                    toStack.setState(new StackState(color, 1));
                else
                    toStack.setState(toStack.getState().push());

                Context context = toStack.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ServiceLocatorKt.serviceLocator(context).getSoundPlayer().play(SoundEffect.CHECKER_MOVE);

                // The overlay copy is removed only after the target state is updated, so the
                // checker stays visible throughout.
                getTransformer().removeChecker(checkerId);
                finishMove();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });

        animator.start();
    }

    /**
     * No-op by default; subclasses add per-frame effects here.
     */
    public void applyFrame(CheckerOverlay.CheckerMover transformationApplier, float framePart) {
        Intrinsics.checkNotNullParameter(transformationApplier, "transformationApplier");
    }

    /**
     * complete fires the queue reference set up in BaseAnimation, which starts the next queued
     * move.
     */
    protected void finishMove() {
        complete();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
