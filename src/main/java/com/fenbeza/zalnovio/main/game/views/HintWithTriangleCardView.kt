/*
 * Wraps an inflated CardView in a FrameLayout and draws a filled triangle pointer just outside one
 * edge of the card, in the card's background colour. Children added after construction, such as
 * those inflated from XML, are redirected into the card. onSizeChanged rebuilds the triangle path
 * from the gravity, the centre shift and insets derived from the card's elevation and corner
 * radius. draw then paints that path over the rendered children.
 */
package com.fenbeza.zalnovio.main.game.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.util.ContextExtensionsKt
import kotlin.math.ceil
import kotlin.math.cos
import res.DimenIds
import res.LayoutIds
import res.StyleableIds

class HintWithTriangleCardView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    private val triangleWidth = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(DimenIds.triangleWidth)
    private val triangleHeight = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(DimenIds.triangleHeight)

    private val trianglePath = Path()
    private val trianglePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Gravity of the triangle, which represents the triangle's point direction.
     * By default, it is [Gravity.LEFT].
     */
    var triangleGravity = Gravity.LEFT
        set(value) {
            // Only LEFT, TOP, RIGHT and BOTTOM pass, which keeps both when blocks in onSizeChanged
            // exhaustive; an XML value outside them throws during construction.
            if (value !in VALID_GRAVITIES) throw IllegalArgumentException("$value")
            field = value
        }

    /**
     * Offset between the edge center and the position of the triangle point.
     * Offsets along the edge based on the normalized out of the -1..1 interval,
     * where -1 offsets to start point, e.g. to top left for [Gravity.LEFT]
     * and 0 is a default state, e.g. center.
     */
    var triangleCenterShift = 0f

    private val cardView: CardView

    init {
        trianglePaint.style = Paint.Style.FILL
        // Without this the framework can skip this group's own draw pass, and the triangle would
        // not appear.
        setWillNotDraw(false)

        val array = context.obtainStyledAttributes(set, StyleableIds.HintWithTriangleCardView)
        triangleGravity =
            array.getInt(StyleableIds.HintWithTriangleCardView_triangleGravity, Gravity.LEFT)
        triangleCenterShift =
            array.getFloat(StyleableIds.HintWithTriangleCardView_triangleCenterShift, 0f)
        array.recycle()

        val inflater = LayoutInflater.from(context)
        cardView = inflater.inflate(LayoutIds.triangleCard, this, false) as CardView
        addView(cardView)
        // The colour is read once from the card's default background state.
        trianglePaint.color = cardView.cardBackgroundColor.defaultColor
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // During init the card has no parent yet, so it goes into this frame; once it is attached,
        // every later child lands inside the card.
        if (cardView.parent != null)
            cardView.addView(child, index, params) else super.addView(child, index, params)
    }


    override fun draw(canvas: Canvas) {
        // The path is drawn after super, so it sits over the card and its shadow.
        super.draw(canvas)
        canvas.drawPath(trianglePath, trianglePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val elev = cardView.maxCardElevation
        val rad = cardView.radius
        // With elevation 4 and radius 8, (1 - cos 45°)·8 is about 2.34, giving ceil(6.34)+1 = 8
        // here and ceil(8.34)+1 = 10 for insetPadding; the vertical gravities use the larger
        // inset.
        val insetShadow = ceil(elev + (1 - cos(Math.toRadians(45.0))) * rad).toInt() + 1
        val insetPadding = ceil(1.5 * elev + (1 - cos(Math.toRadians(45.0))) * rad).toInt() + 1

        val centerX = w / 2f
        val centerY = h / 2f
        val side = triangleWidth / 2
        val triangle = trianglePath
        // The path is rebuilt only on a size change, so gravity or shift values set later take
        // effect after the next size change.
        triangle.reset()

        when (triangleGravity) {
            Gravity.LEFT -> {
                val apex = 0f + insetShadow
                // The tip sits triangleHeight outward from apex, and the base, triangleWidth wide,
                // runs along x = apex; the other cases mirror this for their own edge.
                triangle.moveTo(apex - triangleHeight, centerY)
                triangle.lineTo(apex, centerY + side)
                triangle.lineTo(apex, centerY - side)
            }
            Gravity.RIGHT -> {
                val apex = w.toFloat() - insetShadow
                triangle.moveTo(apex + triangleHeight, centerY)
                triangle.lineTo(apex, centerY + side)
                triangle.lineTo(apex, centerY - side)
            }
            Gravity.TOP -> {
                val apex = 0f + insetPadding
                triangle.moveTo(centerX, apex - triangleHeight)
                triangle.lineTo(centerX + side, apex)
                triangle.lineTo(centerX - side, apex)
            }
            Gravity.BOTTOM -> {
                val apex = h.toFloat() - insetPadding
                triangle.moveTo(centerX, apex + triangleHeight)
                triangle.lineTo(centerX + side, apex)
                triangle.lineTo(centerX - side, apex)
            }
        }

        triangle.close()

        // A zero shift leaves the triangle centred on its edge.
        if (triangleCenterShift == 0f) return

        val transform = Matrix()

        when (triangleGravity) {
            // The shift scales half the edge length: with h = 200, a shift of -0.5 moves the
            // triangle 50 px up.
            Gravity.LEFT, Gravity.RIGHT -> transform.postTranslate(0f, centerY * triangleCenterShift)
            Gravity.TOP, Gravity.BOTTOM -> transform.postTranslate(centerX * triangleCenterShift, 0f)
        }

        triangle.transform(transform)
    }

    companion object {
        private val VALID_GRAVITIES = arrayOf(Gravity.LEFT, Gravity.TOP, Gravity.RIGHT, Gravity.BOTTOM)
    }
}
