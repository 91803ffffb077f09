/*
 * Shows two dice and their shadows inside a square area, picks random landing spots, and animates
 * rolls, exits off the board and silent placements. generateDiceLocations produces one
 * PositionedWeight per die view, where the position is a translation and the weight is a rotation
 * in degrees. rollDice, placeDice and updateDice then apply those values to the views. rollDice
 * runs one ValueAnimator per non-empty die and counts finished animations in a shared IntRef, so
 * its callback fires only after the last one ends. The mirrored attribute flips the throw
 * direction, the roll order, the exit side and the sign of the landing angles.
 */
package com.fenbeza.zalnovio.main.game.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.withTranslation
import app.zalnovio.screens.SoundEffect
import app.bridge.getServiceLocator
import app.game2.PositionedWeight
import app.game2.SlotHolder
import app.util.GeometryUtils
import app.util.ContextExtensionsKt
import app.util.DimensionKt
import app.util.DrawableKt
import board.render.Skin
import kotlin.jvm.internal.Ref
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import res.DimenIds
import res.DrawableIds
import res.LayoutIds
import res.StyleableIds
import dice.DiceSource as DiceState

@SuppressLint("RtlHardcoded")
class DiceArea(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Distance in pixels from which each die flies in during a roll, and also the length of the
     * random throw vector used when picking the aim point.
     */
    private val throwRadius = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(DimenIds.dieThrowRadius)
    private val areaWidth = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(DimenIds.dieAreaWidth)
    /**
     * The area is treated as a square, so random positioning and centre points both use the same
     * dimension.
     */
    private val areaHeight = areaWidth
    private val dice = listOf(
        inflateDieView(context),
        inflateDieView(context)
    )
    /**
     * Lower bound on the distance between consecutively picked points: two outer radii plus one
     * stroke width, so a radius of 20 and a stroke of 2 give 42 px.
     */
    private val minDistance = dice[0].outerRadius * 2 + dice[0].strokeWidth
    private val mirrored: Boolean

    init {
        // Allow die overflow above the root area
        clipChildren = false

        val array = context.obtainStyledAttributes(attrs, StyleableIds.DiceArea)
        mirrored = array.getBoolean(StyleableIds.DiceArea_mirrored, false)
        array.recycle()

        // Initialize shadows and die draw views
        val shadows = listOf(ShadowView(context), ShadowView(context))
        // Shadows are added before the dice, so FrameLayout draws each shadow beneath the dice.
        shadows.forEach { addView(it) }
        dice.forEachIndexed { index, view ->
            view.mirror = !mirrored
            // Each die is tied to the shadow at the same index.
            view.ownedShadow = shadows[index]
            addView(view)
        }
    }

    // Picks a random point by stepping around a ring: one step for each whole 45 degrees
    // of a random angle and a partial step for the remainder.
    private fun randomPosition(): PointF {
        // The angle falls in 1..360, so dividing by 45 gives 0..8 whole steps; for example, 100
        // gives two steps plus a partial step scaled by 10/45.
        val randomAngle = Random.nextInt(360) + 1
        val randomQuarters = randomAngle / 45

        // Step sizes are a quarter of the area's width and height, and the walk starts half the
        // width across and a quarter of the height down.
        val a = areaWidth / 4f
        val b = areaHeight / 4f

        val point = PointF(2f * a, b)

        // Add a step for each whole 45 degrees, then a partial step for the remainder
        repeat(randomQuarters) { index ->
            GeometryUtils.addPoint(point, GeometryUtils.segmentOffset(a, b, index))
        }

        (randomAngle % 45f)
            .takeIf { it != 0f }
            ?.let { randomAnglePart ->
                GeometryUtils.addPoint(
                    point,
                    GeometryUtils.segmentOffset(
                        a * randomAnglePart / 45f,
                        b * randomAnglePart / 45f,
                        randomQuarters
                    )
                )
            }

        return point
    }

    // Minimum distance ensured between the die bounding boxes to avoid die overlapping
    private fun pickPointAwayFrom(point: PointF): PointF {
        var distance = Float.MIN_VALUE

        var nextPoint: PointF? = null

        // Keeps drawing random points and returns the first one that lies at least minDistance
        // from the given point.
        do {
            val randomPoint = randomPosition()
            val endPoint = randomPoint

            distance = GeometryUtils.distance(endPoint, point)

            if (distance >= minDistance) {
                nextPoint = randomPoint
            }
        } while (nextPoint == null)

        return nextPoint
    }

    private fun inflateDieView(context: Context): DieView {
        val inflater = LayoutInflater.from(context)
        // The view is inflated with this area as parent for its layout params but is not attached;
        // init attaches it after the shadows.
        return inflater.inflate(LayoutIds.die, this, false) as DieView
    }

    /*
    * Initializes die views and plays the dice roll animation towards the provided locations.
    * */
    fun rollDice(
        diceState: DiceState,
        diceLocations: Array<PositionedWeight>,
        callback: () -> Unit,
    ) {
        // Pairs die view i with die i of the state and location i, so diceLocations needs at least
        // as many entries as there are die views.
        val placements = dice.mapIndexed { index, diceView ->
            DieViewPlacement(diceView, diceState.dieAt(index), diceLocations[index])
        }

        // Skip die with int value == 0, which are considered empty
        val rolledPlacements = placements.filter { it.die.value != 0 }

        rolledPlacements.forEach { placement ->
            placement.view.apply {
                drawCircles = false
                // Each rolled die starts transparent, and its listener sets alpha to 1 only when
                // its animation actually starts, so the delayed die stays unseen during its start
                // delay.
                alpha = 0f
                visibility = View.VISIBLE
                die = placement.die
            }
        }

        val interpolator = CheckerAnimationInterpolator()

        // Used to call the callback only after all rolled dice finish their animations
        val completed = Ref.IntRef()

        fun createAnimator(placement: DieViewPlacement): ValueAnimator {
            // Frame sequence for the rolled value, which the animator walks from first to last.
            val framesIndices = placement.view.getFrameList(placement.die.value)
            val startX = placement.location.position.x
            val startY = placement.location.position.y
            // Rotation is fixed at the final landing angle for the whole roll.
            placement.view.rotation = placement.location.weight

            // Direction the die comes from, turned around for the non-mirrored side
            val throwAngle = DimensionKt.degreesToRadians(((if (mirrored) 0 else 180) + placement.location.weight))
            val throwX = cos(throwAngle.toDouble()).toFloat()
            val throwY = sin(throwAngle.toDouble()).toFloat()

            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1400L

                // Each animator gets its own listener, but all of them share the completed counter
                // and the full list of rolled placements.
                addListener(DiceAnimationListener(completed, rolledPlacements, callback, placement, this@DiceArea))

                addUpdateListener { updatedAnimator ->
                    val frameValue = (updatedAnimator.animatedFraction * framesIndices.lastIndex).toInt()
                    val animatedValue = interpolator.getInterpolation(updatedAnimator.animatedFraction)
                    val scale = interpolator.scaleAt(updatedAnimator.animatedFraction)

                    placement.view.apply {
                        frameIndex = framesIndices[frameValue]
                        // The offset from the target is throwRadius along the throw direction and
                        // shrinks as the interpolated value rises; at an interpolated value of 1
                        // the die sits exactly on its location.
                        translationX = startX + throwX * throwRadius * (1 - animatedValue)
                        translationY = startY + throwY * throwRadius * (1 - animatedValue)
                        scaleX = scale
                        scaleY = scale
                    }
                }
            }

            return animator
        }

        // First roll the die lying furthest to the side given by the mirroring,
        // depending on the X die coordinate
        val topDiceViewPlacement =
            if (mirrored) {
                // With no rolled die, both selectors give null and no animator starts.
                rolledPlacements.minByOrNull { viewPlacement ->
                    viewPlacement.location.position.x
                }
            } else {
                rolledPlacements.maxByOrNull { viewPlacement ->
                    viewPlacement.location.position.x
                }
            }

        topDiceViewPlacement?.let { createAnimator(it).start() }

        rolledPlacements
            .firstOrNull { it != topDiceViewPlacement }
            ?.let { placement -> createAnimator(placement).apply {
                // The second rolled die, if there is one, starts 200 ms after the first.
                startDelay = 200L
            }.start() }
    }

    /*
    * Silently places dice based on computed locations,
    * used at the end of throw animation
    * */
    fun placeDice(diceLocations: Array<PositionedWeight>) {
        // Applies each location directly with no animation, leaving visibility, die value and
        // circle drawing untouched.
        dice.forEachIndexed { index, die ->
            die.apply {
                rotation = diceLocations[index].weight
                translationX = diceLocations[index].position.x
                translationY = diceLocations[index].position.y
            }
        }
    }

    fun applyBoardTheme(boardRes: Skin) {
        dice.forEach { it.applyBoardColor(boardRes) }
    }

    fun clearDice() {
        // updateDice hides every view for the EMPTY state and, because these are the empty slots
        // themselves, turns circle drawing off.
        updateDice(DiceState.EMPTY, SlotHolder.FACTORY.getEmptySlots())
    }

    /*
    * Hides the dice views and resets them to the empty state
    * */
    fun hideDice(callback: () -> Unit) {
        dice.forEachIndexed { _, die ->
            die.visibility = View.INVISIBLE
            clearDice()
        }

        // The callback runs synchronously, right after the views are reset.
        callback()
    }

    /*
    * Moves the first visible die off the board,
    * towards the side given by the mirroring
    * */
    fun animateOffBoard(animated: Boolean, callback: () -> Unit) {
        // Throws NoSuchElementException when every die is hidden, so callers need at least one
        // visible die.
        val die = dice.first { !it.die.isHidden() }
        val dieStartX = die.translationX
        val dieStartY = die.translationY

        val margin = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(DimenIds.dieOffsetMargin)

        // The end values are deltas added to the start translation. In the mirrored case, margin
        // 10, width 200, translationX 50 and viewSize 40 give 140, which leaves the die's centre a
        // margin past the right edge; the other branch leaves it a margin past the left edge.
        val dieEndX = if (mirrored) {
            margin + areaWidth - die.translationX - die.viewSize / 2
        } else {
            (margin + die.translationX + die.viewSize / 2) * -1
        }
        // The vertical delta brings the die's centre to the vertical middle of the area.
        val dieEndY = areaHeight / 2 - die.translationY - die.viewSize / 2

        ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                // With zero duration the animator jumps to its end value and still reports the
                // end, so the callback runs either way.
                duration = if (animated) 300L else 0L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { updatedAnimator ->
                    updateDieTranslation(
                        die,
                        dieStartX,
                        dieEndX,
                        dieStartY,
                        dieEndY,
                        updatedAnimator
                    )
                }
                // The listener runs the callback only when the animation ends; its start, repeat
                // and cancel hooks do nothing.
                addListener(CallbackAnimatorListener(callback))
            }
            .start()
    }

    /**
     * Returns random die positions and the angles associated with them.
     * Slots beyond [count] are filled with empty locations.
     *
     * @return locations of the die
     * */
    fun generateDiceLocations(count: Int): Array<PositionedWeight> {
        // Throws IllegalArgumentException when count exceeds two, the number of die views.
        require(count <= dice.size)

        // Hide the dice until they are placed again
        dice.forEach { it.visibility = View.INVISIBLE }

        // Random throw direction within -15..15 degrees
        val angle = DimensionKt.degreesToRadians(Random.nextInt(-15, 15).toFloat())
        // Throw vector of length throwRadius, which offsets the aim point away from the area
        // centre.
        val radiusX = cos(angle.toDouble()).toFloat() * throwRadius
        val radiusY = sin(angle.toDouble()).toFloat() * throwRadius
        val throwVector = PointF(radiusX, radiusY)

        // The first pick only has to be away from this shared point near the origin; each later
        // pick must be away from the previous pick, not from all earlier ones.
        var activePoint = startPoint
        // Half a die view's size, used to turn centre points into top-left translations.
        val dieDimension = dice[0].viewSize / 2f

        // Target locations and points
        val targetLocations = mutableListOf<PositionedWeight>()
        val targetPoints = mutableListOf<PointF>()

        // Get enough random die locations for noted positions
        repeat(count) {
            activePoint = pickPointAwayFrom(activePoint)
            targetPoints.add(PointF(activePoint.x, activePoint.y))
        }

        // areaWidth and areaHeight are Int, so halving truncates before the float vector is added;
        // for example, 201 becomes 100.
        val endPoint = PointF(
            areaWidth / 2 + throwVector.x,
            areaHeight / 2 + throwVector.y
        )

        // Process target points to count targeted angles and
        // adjust points with die dimensions
        targetPoints.forEach { startPoint ->
            val radAngle = atan((endPoint.y - startPoint.y) / (endPoint.x - startPoint.x))
            val degreesAngle = DimensionKt.radiansToDegrees(radAngle)

            // Shift the point from the die center to its corner
            startPoint.offset(-dieDimension, -dieDimension)

            targetLocations.add(
                PositionedWeight(startPoint, degreesAngle * (if (mirrored) 1 else -1))
            )
        }

        // Fill everything else with placeholders
        repeat(dice.size - count) { targetLocations.add(PositionedWeight.FACTORY.getEmpty()) }

        return targetLocations.toTypedArray()
    }

    /*
    * Updates the dice views from the given state and, if given, their locations
    * */
    fun updateDice(diceState: DiceState, locations: Array<PositionedWeight>?) {
        // When the state equals EMPTY, every view is hidden regardless of per-die state.
        val empty = diceState == DiceState.EMPTY

        dice.forEachIndexed { index, view ->
            view.apply {
                visibility = if (empty || diceState.dieAt(index).isHidden())
                    View.GONE
                else View.VISIBLE

                // Null locations keep the current rotation and translation, while a non-null array
                // shorter than the die list throws.
                locations?.get(index)?.let { location ->
                    rotation = location.weight
                    translationX = location.position.x
                    translationY = location.position.y
                }

                // Identity comparison: circles turn off only for the very array returned by
                // getEmptySlots, and null locations turn them on.
                drawCircles = locations !== SlotHolder.FACTORY.getEmptySlots()

                die = diceState.dieAt(index)
            }
        }
    }

    private class DiceAnimationListener constructor(
        val completed: Ref.IntRef,
        val placements: List<DieViewPlacement>,
        val callback: () -> Unit,
        val placement: DieViewPlacement,
        val area: DiceArea
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            placement.view.alpha = 1f

            // The roll sound plays 115 ms after each die's animation starts, so two rolled dice
            // play it twice.
            area.context.getServiceLocator().mainThreadDispatcher.postDelayedAction(115L) {
                area.context.getServiceLocator().soundPlayer.play(SoundEffect.DICE_ROLL)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            // Pre-increment means the comparison sees the updated count: with two rolled dice, the
            // second end raises it to 2 and fires the callback.
            if (++completed.element == placements.size) {
                callback()
            }
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    /**
     * Draws the die shadow bitmap shifted down by shadowOffset, with its alpha capped at one fifth
     * and tied to its horizontal scale.
     */
    private class ShadowView constructor(context: Context) : View(context) {
        private val shadowBitmap =
                (DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.dieShadow) as BitmapDrawable).bitmap
        private val shadowOffset = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(DimenIds.dieShadowOffset)

        init {
            visibility = View.INVISIBLE
            alpha = 1f
            // onMeasure ignores the specs, so the measured size is always the bitmap width by the
            // bitmap height plus the offset.
            measure(
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST)
            )
        }

        override fun onDraw(canvas: Canvas) {
            canvas.withTranslation(y = shadowOffset.toFloat()) {
                drawBitmap(shadowBitmap, 0f, 0f, null)
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(shadowBitmap.width, shadowBitmap.height + shadowOffset)
        }

        override fun setAlpha(alpha: Float) {
            // Every alpha set here is multiplied by 0.2, so full opacity becomes 0.2.
            super.setAlpha(alpha * 0.2f)
        }

        override fun setScaleX(scaleX: Float) {
            super.setScaleX(scaleX)
            // Growing the shadow fades it: a scale of 1.4 sets alpha 0.8, stored as 0.16 after the
            // 0.2 factor, and a scale of 3 or more gives 0 or less.
            alpha = 1f - (scaleX - 1f) * 0.5f
        }
    }

    companion object {
        /**
         * Float.MIN_VALUE is the smallest positive float, so this point is practically the origin.
         */
        private val startPoint = PointF(Float.MIN_VALUE, Float.MIN_VALUE)

        private fun updateDieTranslation(
            dieView: DieView,
            startX: Float,
            dx: Float,
            startY: Float,
            dy: Float,
            it: ValueAnimator
        ) {
            dieView.apply {
                // dx and dy are total deltas applied linearly against animatedFraction, which the
                // interpolator has already shaped.
                translationX = startX + dx * it.animatedFraction
                translationY = startY + dy * it.animatedFraction
            }
        }
    }

    private class CallbackAnimatorListener internal constructor(val callback: () -> Unit) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }
}
