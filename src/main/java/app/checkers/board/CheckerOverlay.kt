/*
 * Draws free-floating checkers above a board inside a FrameLayout. Each added checker gets a
 * highlight circle, a shadow and a checker view, stacked in that order and stored in an id-keyed
 * list. setLayout sets the scale and viewRect that map global pixel coordinates to container
 * translations and back, so it should run before checkers are placed or measured. CheckerMover
 * repositions, lifts and fades one set, carrying the shadow and highlight along with the checker.
 * removeChecker detaches all three views and drops the entry.
 */
package app.checkers.board

import app.core.RepeatingTask
import app.markup.EntryList
import app.util.GeometryUtils
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.withTranslation
import board.render.Skin
import com.fenbeza.zalnovio.main.game.views.CheckerStackView
import com.fenbeza.zalnovio.main.game.views.CheckerView
import res.DimenIds
import res.LayoutIds

/**
 * Draws the checker bitmap shifted down by the shadow offset; the measured height includes that
 * offset so the shifted bitmap is not clipped.
 */
private class ShadowView(context: Context) : View(context) {
    private val bitmap = CheckerView.checkerBitmap(context)
    private val offset = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(DimenIds.shadowOffset)

    override fun onDraw(canvas: Canvas) {
        canvas.withTranslation(y = offset.toFloat()) {
            drawBitmap(bitmap, 0.0f, 0.0f, null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(bitmap.width, bitmap.height + offset)
    }
}

/**
 * Filled translucent circle 1.3 times the checker bitmap width, e.g. a 100 px bitmap gives a 130
 * px square view, drawn at alpha 185 of 255.
 */
private class HighlightView(context: Context, color: Int) : View(context) {
    private val size = (CheckerView.checkerBitmap(context).width * 1.3f).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = color
        alpha = 185
    }

    override fun onDraw(canvas: Canvas) {
        // Integer halves, as the circle is placed on whole pixels
        canvas.drawCircle((size / 2).toFloat(), (size / 2).toFloat(), (size / 2).toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(size, size)
    }

    companion object
}

class CheckerOverlay(private val container: FrameLayout) {
    /**
     * Holds the three views for one checker; Color picks the side passed to CheckerView.setup, and
     * the highlight is tinted with whatever baseSize holds when the set is created.
     */
    private inner class CheckerSet(Color: Boolean) {
        val checker = run {
            val checker = LayoutInflater.from(container.context).inflate(
                LayoutIds.checkerView, container, false
            ) as CheckerView
            checker.setup(Color, CheckerView.Pose.TOP_IN_AIR)

            checker
        }
        val shadow = run {
            ShadowView(container.context)
        }
        val highlight = run {
            HighlightView(container.context, baseSize)
        }
    }
    /**
     * Holds the color value resolved by applyResources, read when each CheckerSet builds its
     * highlight.
     */
    private var baseSize = 0

    /**
     * Computed once, on first access, from the bounds and scale current at that moment; later
     * setLayout calls do not change it.
     */
    val scaledSize = lazy { GeometryUtils.diagonal(RectF(boardBounds)) * scale }

    private var scale = 1f
    private var checkerCount = 0
    private val checkers = EntryList<Int, CheckerSet>()
    private val viewRect = Rect()
    private val boardBounds = Rect()

    inner class CheckerMover(id: Int) {
        private val checkerSet = (checkers[id] ?: error("temp checker #$id does not exists"))
        private var animator: RepeatingTask? = null
        private val position = Point()

        // Reads the shadow and highlight offsets from the checker before moving it, then reapplies
        // them at the new spot. Example: x 250, viewRect.left 50 and scale 2 give translationX
        // 100.
        private fun placeChecker(checkerSet: CheckerSet, x: Int, y: Int) {
            val shadowMargin = checkerSet.shadow.translationY -
                checkerSet.checker.translationY
            val highlightMarginX = checkerSet.highlight.translationX -
                checkerSet.checker.translationX
            val highlightMarginY = checkerSet.highlight.translationY -
                checkerSet.checker.translationY

            checkerSet.checker.translationX = (x - viewRect.left) / scale
            checkerSet.checker.translationY = (y - viewRect.top) / scale
            checkerSet.shadow.translationX = checkerSet.checker.translationX
            checkerSet.shadow.translationY = checkerSet.checker.translationY + shadowMargin

            checkerSet.highlight.translationX = checkerSet.checker.translationX +
                highlightMarginX
            checkerSet.highlight.translationY = checkerSet.checker.translationY +
                highlightMarginY
        }

        // factor 0 leaves the set at rest; factor 1 grows the checker to 1.5x and the shadow to
        // 1.3x, drops the shadow by 0.4 of its height and fades it to 0.6 alpha.
        fun elevate(factor: Float): CheckerMover {
            val checkerScale = 1f + (factor * 0.5f)
            val highlightScale = 1f + (factor * 0.3f)
            val shadowOffset = checkerSet.shadow.height * factor * 0.4f

            checkerSet.checker.scaleX = checkerScale
            checkerSet.checker.scaleY = checkerScale
            checkerSet.shadow.translationY = checkerSet.checker.translationY + shadowOffset
            checkerSet.shadow.scaleX = highlightScale
            checkerSet.shadow.scaleY = highlightScale
            checkerSet.shadow.alpha = 1f - (factor * 0.4f)

            return this
        }

        fun animate(factor: Float, animationType: CheckerView.AnimationType): CheckerMover {
            checkerSet.checker.animate(factor, animationType)
            return this
        }

        // Makes the highlight view fully opaque and scales it by factor.
        fun fadeShadow(factor: Float): CheckerMover {
            checkerSet.highlight.alpha = 1f
            checkerSet.highlight.scaleX = factor
            checkerSet.highlight.scaleY = factor
            return this
        }

        // Places the set at once while animator is null; otherwise only position is written.
        fun moveTo(x: Int, y: Int) = apply {
            if (animator != null) {
                position[x] = y
            } else {
                placeChecker(checkerSet, x, y)
            }
        }

        fun setPosition(x: Int, y: Int) = apply {
            moveTo(x, y)
        }

        fun alpha(alpha: Float) = apply {
            checkerSet.checker.alpha = alpha
        }
    }

    fun applyResources(res: Skin) {
        baseSize = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(container.context), res.secondary)
    }

    fun createMover(id: Int) = CheckerMover(id)

    fun getStackBounds(stack: CheckerStackView): Rect = stack.run {
        getCheckerRect(scale, scale, state.count + 1)
    }

    /**
     * Turns a checker's translation back into global pixels with viewRect and scale, rounding
     * outward; an unknown id gives an empty Rect.
     */
    fun getCheckerRect(id: Int): Rect {
        val rect = Rect()
        val checker = checkers[id]?.checker ?: return rect

        checker.run {
            val x = viewRect.left + (translationX * scale)
            val y = viewRect.top + (translationY * scale)
            val b = RectF(
                x, y,
                x + (width * scale),
                y + (height * scale)
            )

            rect.set(Rect().also { b.roundOut(it) })
        }

        return rect
    }

    /**
     * Throws IllegalStateException for an unknown id rather than returning false.
     */
    fun isCheckerActive(id: Int): Boolean {
        return checkers[id]?.checker?.run { isFrameInTop() }
            ?: error("temp checker #$id does not exists")
    }

    fun addChecker(stack: CheckerStackView): Pair<Int, Rect> {
        val rect = stack.run {
            getCheckerRect(scale, scale, state.count)
        }
        // Ids start at 1 and are not reused, since checkerCount is only ever incremented.
        val id = ++checkerCount
        val checker = CheckerSet(stack.state.color.isWhite)

        // Adding the highlight first and the checker last puts the checker on top of its shadow
        // and highlight.
        container.addView(checker.highlight)
        container.addView(checker.shadow)
        container.addView(checker.checker)

        // Measured here so the measured sizes exist for centering before any layout pass; 3000
        // caps each side.
        checker.checker.measure(
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)
        )
        checker.highlight.measure(
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)
        )

        checker.highlight.alpha = 0f
        // Centers the highlight over the checker: a 100 px checker and a 130 px highlight give an
        // offset of -15.
        checker.highlight.translationX = checker.checker.translationX -
            (checker.highlight.measuredWidth - checker.checker.measuredWidth) / 2
        checker.highlight.translationY = checker.checker.translationY -
            (checker.highlight.measuredHeight - checker.checker.measuredHeight) / 2

        checkers[id] = checker

        // Placed through a mover so the shadow and highlight keep the offsets set just above.
        createMover(id).apply {
            moveTo(rect.left, rect.top)
        }

        return Pair(id, rect)
    }

    fun setLayout(scale: Float, left: Int, top: Int, right: Int, bottom: Int) {
        this.scale = scale
        boardBounds.set(left, top, right, bottom)
        // viewRect is the container's visible rectangle in global coordinates, the origin that
        // placeChecker subtracts and getCheckerRect adds back.
        container.getGlobalVisibleRect(viewRect)
    }

    /**
     * Unknown ids are ignored; the entry is removed only after its views are detached.
     */
    fun removeChecker(id: Int) {
        checkers[id]?.run {
            container.removeView(checker)
            container.removeView(shadow)
            container.removeView(highlight)
        }?.let {
            checkers.remove(id)
        }
    }
}
