/*
 * Animates a move that lands on an occupied stack: the checker at pointIndex travels to toStack,
 * and when it reaches the checker already there, that checker is knocked across to kickedStack.
 * onStart records both checkers' rectangles and colors, pops the resting checker out of toStack's
 * state, then starts moveIn. moveIn's update listener starts moveOut on the first frame the two
 * rectangles overlap. Each animator's end listener puts its checker back into a stack state, plays
 * the move sound and removes its checker from the transformer. onDone and complete() are called
 * only from moveOut's end, so the whole animation finishes when the kick lands.
 */
package game.checkeranimation

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import app.zalnovio.Color2
import app.zalnovio.StackState
import app.zalnovio.screens.SoundEffect
import app.bridge.getServiceLocator
import app.checkers.board.MoveController
import app.core2.FeedbackPlayer
import app.util.GeometryUtils
import com.fenbeza.zalnovio.main.game.views.CheckerStackView
import com.fenbeza.zalnovio.main.game.views.CheckerView
import functional.Supplier

internal class KickAndMoveAnimation(
        checkerMoveController: MoveController,
        private val pointIndex: Int,
        private val toStack: CheckerStackView,
        private val kickedStack: CheckerStackView,
        private val onDone: Supplier?
) : BaseAnimation(checkerMoveController) {
    /**
     * Sound player resolved once from toStack's context and shared by both end listeners.
     */
    private val board: FeedbackPlayer = toStack.context.getServiceLocator().soundPlayer

    override fun onStart() {
        // Starting rectangle of the moving checker; moveIn runs from here to the resting checker's
        // rectangle.
        val toRect = transformer.getCheckerRect(pointIndex)
        // Color of the moving checker, derived from whether the checker at pointIndex is active;
        // used if toStack is empty when it lands.
        val checkerColor = Color2.of(transformer.isCheckerActive(pointIndex))
        // Read before the pop, so the kicked checker's color is known even if popping empties
        // toStack.
        val toColor = toStack.state.color
        val toCheckerMap = transformer.addChecker(toStack)
        val toChecker = toCheckerMap.first
        val toCheckerRect = toCheckerMap.second
        // Popping takes the kicked checker out of toStack's count while it travels on its own.
        // With one checker on the point this leaves toStack empty, so the landing checker later
        // starts a fresh state in its own color.
        toStack.state = toStack.state.pop()
        val kickedRect = transformer.getStackBounds(kickedStack)
        // Both durations scale with these pixel distances through getDuration, so a longer path
        // takes longer.
        val moveOutDistance = GeometryUtils.distance(Point(kickedRect.left, kickedRect.top), Point(toCheckerRect.left, toCheckerRect.top))
        val moveInDistance = GeometryUtils.distance(Point(toCheckerRect.left, toCheckerRect.top), Point(toRect.left, toRect.top))
        val moveOut = ValueAnimator.ofFloat(0f, 1f)
        moveOut.duration = getDuration(moveOutDistance)
        moveOut.interpolator = AccelerateDecelerateInterpolator()
        moveOut.addUpdateListener {
            // Straight-line interpolation from the resting spot to kickedStack's corner; for
            // example, a fraction of 0.25 from left 100 to left 300 gives x = 150.
            val x = toCheckerRect.left + (kickedRect.left - toCheckerRect.left) * it.animatedFraction
            val y = toCheckerRect.top + (kickedRect.top - toCheckerRect.top) * it.animatedFraction
            // Uses the full arc, fraction 0 to 1, so the kicked checker rises and comes down over
            // its whole flight.
            val offset = getArcHeight(it.animatedFraction)
            transformer.createMover(toChecker)
                    .moveTo(x.toInt(), y.toInt())
                    .elevate(offset)
                    .animate(it.animatedValue as Float, CheckerView.AnimationType.KICK)
        }
        moveOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // An empty target gets a one-checker state in the kicked checker's color;
                // otherwise one checker is pushed onto the existing stack.
                if (kickedStack.state.isEmpty()) {
                    kickedStack.state = StackState(toColor, 1)
                } else {
                    kickedStack.state = kickedStack.state.push()
                }
                board.playSound(SoundEffect.CHECKER_MOVE)
                transformer.removeChecker(toChecker)
                // onDone runs before complete(), and both run only after the kick lands.
                onDone?.get()
                this@KickAndMoveAnimation.complete()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

        val moveIn = ValueAnimator.ofFloat(0f, 1f)
        moveIn.duration = getDuration(moveInDistance)
        moveIn.interpolator = AccelerateDecelerateInterpolator()
        moveIn.addUpdateListener {
            val x = toRect.left + (toCheckerRect.left - toRect.left) * it.animatedFraction
            val y = toRect.top + (toCheckerRect.top - toRect.top) * it.animatedFraction
            val checkerRect = Rect()
            val roundX = x
            val roundY = y
            // roundOut floors left and top and rounds right and bottom up, so a fractional
            // position such as 10.4 gives a left edge of 10.
            RectF(roundX, roundY, roundX + toRect.width(), roundY + toRect.height()).roundOut(checkerRect)
            // Starts the kick on the first frame the moving checker overlaps the resting one. The
            // isStarted check stops later overlapping frames from starting it again while it runs.
            if (Rect.intersects(checkerRect, toCheckerRect) && !moveOut.isStarted) {
                moveOut.start()
            }
            // Uses only the second half of the arc: fraction 0 maps to 0.5, 0.5 maps to 0.75 and 1
            // maps to 1, so the checker descends onto the point.
            val offset = getArcHeight(0.5f + it.animatedFraction * 0.5f)
            transformer.createMover(pointIndex)
                    .moveTo(x.toInt(), y.toInt())
                    .elevate(offset)
        }
        moveIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // toStack was popped at start, so if it held a single checker it is empty here and
                // takes the moving checker's color.
                if (toStack.state.isEmpty()) {
                    toStack.state = StackState(checkerColor, 1)
                } else {
                    toStack.state = toStack.state.push()
                }
                board.playSound(SoundEffect.CHECKER_MOVE)
                // moveIn's end does not complete the animation; completion waits for moveOut's
                // end.
                transformer.removeChecker(pointIndex)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        moveIn.start()
    }
}
