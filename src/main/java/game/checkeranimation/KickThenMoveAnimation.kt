/*
 * Animates a stack-to-stack move with a kick: the top checker of fromStack slides toward toStack,
 * and on its first overlap with toStack's top checker, that checker is sent to kickedStack.
 * onStart pops both checkers out of their stack states and keeps each color so the stacks can be
 * rebuilt later. moveIn drives the moving checker and starts moveOut from its update listener.
 * moveOut runs for half again as long as its distance alone would give. Only moveOut's end calls
 * complete(), so completion follows the kick and not the landing.
 */
package game.checkeranimation

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import app.zalnovio.StackState
import app.zalnovio.screens.SoundEffect
import app.bridge.getServiceLocator
import app.checkers.board.MoveController
import app.core2.FeedbackPlayer
import app.util.GeometryUtils
import com.fenbeza.zalnovio.main.game.views.CheckerStackView
import com.fenbeza.zalnovio.main.game.views.CheckerView

/**
 * Moves the top checker of [fromStack] onto [toStack]; once it reaches the checker there,
 * that checker is kicked to [kickedStack]. [kickInPlace] lifts the moving checker along an arc.
 */
internal class KickThenMoveAnimation(
        checkerMoveController: MoveController,
        private val fromStack: CheckerStackView,
        private val toStack: CheckerStackView,
        private val kickedStack: CheckerStackView,
        private val kickInPlace: Boolean
        ) :
        BaseAnimation(checkerMoveController) {
    /**
     * Sound player resolved once from toStack's context and shared by both end listeners.
     */
    private val board: FeedbackPlayer = toStack.context.getServiceLocator().soundPlayer

    override fun onStart() {
        // Read before the pop so the color survives fromStack becoming empty; it is used if
        // toStack is empty at landing.
        val fromColor = fromStack.state.color
        val fromCheckerMap = transformer.addChecker(fromStack)
        val fromChecker = fromCheckerMap.first
        val fromCheckerRect = fromCheckerMap.second
        // Popping removes the moving checker from fromStack's count; the checker returned by
        // addChecker is moved in its place.
        fromStack.state = fromStack.state.pop()
        // The kicked checker follows the same order: read its color, take its checker and
        // rectangle, then pop.
        val toColor = toStack.state.color
        val toCheckerMap = transformer.addChecker(toStack)
        val toChecker = toCheckerMap.first
        val toCheckerRect = toCheckerMap.second
        toStack.state = toStack.state.pop()
        val kickedRect = transformer.getStackBounds(kickedStack)
        val moveOutDistance = GeometryUtils.distance(Point(kickedRect.left, kickedRect.top), Point(toCheckerRect.left, toCheckerRect.top))
        val moveInDistance = GeometryUtils.distance(Point(toCheckerRect.left, toCheckerRect.top), Point(fromCheckerRect.left, fromCheckerRect.top))
        val moveOut = ValueAnimator.ofFloat(0f, 1f)
        // The kick lasts 1.5 times its distance-based duration; for example, a getDuration result
        // of 400 ms gives 600 ms.
        moveOut.duration = (getDuration(moveOutDistance) * 1.5).toLong()
        moveOut.interpolator = AccelerateDecelerateInterpolator()
        moveOut.addUpdateListener {
            val x = toCheckerRect.left + (kickedRect.left - toCheckerRect.left) * it.animatedFraction
            val y = toCheckerRect.top + (kickedRect.top - toCheckerRect.top) * it.animatedFraction
            // The kicked checker always follows the full arc from fraction 0 to 1, whatever
            // kickInPlace is.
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
                // An empty kickedStack gets a fresh one-checker state in the kicked checker's
                // color; otherwise one checker is pushed on.
                if (kickedStack.state.isEmpty()) {
                    kickedStack.state = StackState(toColor, 1)
                } else {
                    kickedStack.state = kickedStack.state.push()
                }
                board.playSound(SoundEffect.CHECKER_MOVE)
                transformer.removeChecker(toChecker)
                // The only place this animation completes.
                this@KickThenMoveAnimation.complete()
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
            // Linear path from fromStack's top checker to toStack's top checker; both rectangles
            // come from addChecker.
            val x = fromCheckerRect.left + (toCheckerRect.left - fromCheckerRect.left) * it.animatedFraction
            val y = fromCheckerRect.top + (toCheckerRect.top - fromCheckerRect.top) * it.animatedFraction
            val checkerRect = Rect()
            val roundX = x
            val roundY = y
            // Outward-rounded rectangle at the current position, sized like the moving checker. It
            // serves both as the overlap test and as the position the mover is set to.
            RectF(roundX, roundY, roundX + fromCheckerRect.width(), roundY + fromCheckerRect.height()).roundOut(checkerRect)
            // Triggers the kick on the first overlapping frame; the isStarted check stops later
            // frames from restarting it while it runs.
            if (Rect.intersects(checkerRect, toCheckerRect) && !moveOut.isStarted) {
                moveOut.start()
            }
            // With kickInPlace false the checker stays flat at elevation 0; with true it follows
            // the full arc from fraction 0 to 1.
            val offset = if (kickInPlace) getArcHeight(it.animatedFraction) else 0f
            transformer.createMover(fromChecker)
                    .moveTo(checkerRect.left, checkerRect.top)
                    .elevate(offset)
        }
        moveIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // toStack was popped at start, so if it held one checker it is empty here, and the
                // moving checker's color starts the new state.
                if (toStack.state.isEmpty()) {
                    toStack.state = StackState(fromColor, 1)
                } else {
                    toStack.state = toStack.state.push()
                }
                board.playSound(SoundEffect.CHECKER_MOVE)
                transformer.removeChecker(fromChecker)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        moveIn.start()
    }
}
