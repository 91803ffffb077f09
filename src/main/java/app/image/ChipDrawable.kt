/*
 * Draws one chip from a horizontal sprite sheet by stacking two clipped layers over the same
 * sprite: a fixed background cell first, then the cell chosen by setIndex on top. Bounds changes
 * are passed to both layers. A copy shares the sprite but gets layers of its own.
 */
package app.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.ui.loading.BaseDrawable
import app.ui.loading.ScaledClipDrawable
import app.util.ContextExtensionsKt
import app.util.DrawableKt

internal class ChipDrawable : BaseDrawable {

    private val drawable: Drawable
    private var index = 0

    private val cellWidth: Int
    private val cellHeight: Int

    private var selectedLayer: ScaledClipDrawable
    private val fillLayer: ScaledClipDrawable

    constructor(context: Context) : super() {
        val res = context.resources
        val id = res.getIdentifier("chips", "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable has that name, so construction fails at once
        // instead of drawing nothing.
        if (id == 0) {
            throw IllegalArgumentException("Failed requirement.")
        }

        val wrappedContext = ContextExtensionsKt.wrapDrawableContext(context)
        drawable = DrawableKt.getDrawableOrThrow(wrappedContext, id)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // the sprite holds 7 cells in a row; the last one is drawn beneath the selected one
        cellWidth = drawable.intrinsicWidth / 7
        cellHeight = drawable.intrinsicHeight

        selectedLayer = ScaledClipDrawable(drawable, Rect(0, 0, cellWidth, cellHeight))
        // With an intrinsic width of 700, cellWidth is 100: the selected layer starts on 0..100
        // and this layer covers 600..700. Its right edge is the full width, so any leftover pixels
        // fall into this cell.
        fillLayer = ScaledClipDrawable(drawable, Rect(6 * cellWidth, 0, drawable.intrinsicWidth, cellHeight))
    }

    @Suppress("CopyConstructorMissesField")
    constructor(chipDrawable: ChipDrawable) : super() {
        drawable = chipDrawable.drawable
        index = chipDrawable.index

        cellWidth = chipDrawable.cellWidth
        cellHeight = chipDrawable.cellHeight

        // mutate() gives the copy layers whose state can change apart from the source's, while the
        // sprite drawable itself stays shared.
        selectedLayer = chipDrawable.selectedLayer.mutate() as ScaledClipDrawable
        fillLayer = chipDrawable.fillLayer.mutate() as ScaledClipDrawable
    }

    fun setIndex(index: Int) {
        if (this.index == index) return
        this.index = index

        // With cellWidth 100, setIndex(3) clips 300..400. The new layer has no bounds yet, so the
        // current ones are copied onto it.
        selectedLayer = ScaledClipDrawable(drawable, Rect(index * cellWidth, 0, (index + 1) * cellWidth, cellHeight))
        selectedLayer.bounds = bounds

        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        fillLayer.draw(canvas)
        selectedLayer.draw(canvas)
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Reports a single cell, not the whole sprite, as the chip's natural width.
     */
    override fun getIntrinsicWidth(): Int = cellWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        selectedLayer.bounds = bounds
        fillLayer.bounds = bounds
    }

    /**
     * Only the selected layer is filtered; the background cell keeps its colors.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        selectedLayer.colorFilter = colorFilter
    }
}
