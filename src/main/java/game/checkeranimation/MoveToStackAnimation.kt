/*
 * Animates a single checker from pointIndex onto toStack without a kick, then records it in the
 * stack's state. One ValueAnimator moves it in a straight line while lowering it along the second
 * half of the arc. When toStack is a DoneCheckerStack, it also plays the DROP_DONE animation. The
 * end listener updates the stack, plays the move sound and removes the moving checker, then calls
 * onDone and complete() in that order.
 */
package game.checkeranimation

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.animation.AccelerateDecelerateInterpolator
import app.zalnovio.Color2
import app.zalnovio.StackState
import app.zalnovio.screens.SoundEffect
import app.bridge.getServiceLocator
import app.checkers.board.MoveController
import app.util.GeometryUtils
import com.fenbeza.zalnovio.main.game.views.CheckerStackView
import com.fenbeza.zalnovio.main.game.views.CheckerView
import com.fenbeza.zalnovio.main.game.views.DoneCheckerStack
import functional.Supplier

internal class MoveToStackAnimation(
        checkerMoveController: MoveController,
        private val pointIndex: Int,
        private val toStack: CheckerStackView,
        private val onDone: Supplier?
) : BaseAnimation(checkerMoveController) {

    override fun onStart() {
        val fromRect = transformer.getCheckerRect(pointIndex)
        // Moving checker's color, needed only when toStack is empty at landing.
        val checkerColor = Color2.of(transformer.isCheckerActive(pointIndex))
        val rect = transformer.getStackBounds(toStack)
        // Decided once, before the animator starts, rather than on every frame.
        val isDrop = toStack is DoneCheckerStack
        val distance = GeometryUtils.distance(Point(rect.left, rect.top), Point(fromRect.left, fromRect.top))
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = getDuration(distance)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val x = fromRect.left + (rect.left - fromRect.left) * it.animatedFraction
            val y = fromRect.top + (rect.top - fromRect.top) * it.animatedFraction
            // Uses the second half of the arc: fraction 0 maps to 0.5 and 1 maps to 1, so the
            // checker descends onto the stack.
            val offset = getArcHeight(0.5f + it.animatedFraction * 0.5f)
            transformer.createMover(pointIndex)
                    .moveTo(x.toInt(), y.toInt())
                    .elevate(offset)
                    .apply {
                        // The drop animation plays only for a DoneCheckerStack target; any other
                        // target just moves and lowers.
                        if (isDrop) {
                            animate(it.animatedValue as Float, CheckerView.AnimationType.DROP_DONE)
                        }
                    }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // An empty target gets a new one-checker state in the moving checker's color;
                // otherwise one checker is pushed on top.
                if (toStack.state.isEmpty()) {
                    toStack.state = StackState(checkerColor, 1)
                } else {
                    toStack.state = toStack.state.push()
                }
                toStack.context.getServiceLocator().soundPlayer.playSound(SoundEffect.CHECKER_MOVE)
                transformer.removeChecker(pointIndex)
                // onDone runs before complete(), after the stack state already includes the
                // checker.
                onDone?.get()
                this@MoveToStackAnimation.complete()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animator.start()
    }
}
