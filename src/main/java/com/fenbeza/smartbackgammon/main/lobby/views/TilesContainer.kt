/*
 * Shows the adapter's tiles in two vertical columns either side of the container's horizontal
 * centre. Each adapter change triggers updateTiles, which drops surplus child views, rebinds the
 * reused ones, creates any that are missing and passes the new content height to an enclosing
 * LobbyScrollView. onMeasure sizes every child to the shared tile width and the tile height.
 * onLayout places children whose tile holds a TileItem in the right column and all others in the
 * left.
 */
package com.fenbeza.smartbackgammon.main.lobby.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import app.zalnovio.TileItem
import app.chat.ui.TileListController
import app.bridge.getServiceLocator
import app.resources.IntIds
import app.theme.DimenIds
import app.util.ContextExtensionsKt
import app.util.ResourcesKt
import app.util.layoutIn
import app.ui.tiles.TileBase as ListGameTile
import kotlin.math.min

class TilesContainer(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs) {

    private val tileHeight = ContextExtensionsKt.wrapResources(resources).let {
        ResourcesKt.getDimensionPixelSize(it, IntIds.lobbyTileHeight)
    }
    private val tileGap = ContextExtensionsKt.wrapResources(resources).let {
        ResourcesKt.getDimensionPixelSize(it, IntIds.lobbyTileGap)
    }

    val adapter = TileListController()

    private val leftBounds = Rect()
    private val rightBounds = Rect()

    /**
     * Vertical padding plus maxRows tiles and maxRows + 1 gaps. For example, with 3 rows, a tile
     * height of 100 and a gap of 10, this is 300 + 40 = 340 plus padding. With no children it is
     * padding only.
     */
    private val contentHeight: Int
        get() =
            paddingTop + paddingBottom + (
                if (childCount == 0) 0
                else tileHeight * adapter.maxRows + tileGap * (adapter.maxRows + 1)
                )


    init {
        // The tile width is shared by all containers and computed once from the window width.
        if (tileWidth == 0) {
            // 48% of the window width minus the horizontal padding, capped at the maximum tile
            // width. For example, a width of 1000 with padding 40 gives 0.48 * 960 = 460. If the
            // window still reports width 0, the result stays 0 and the next container computes it
            // again.
            tileWidth = context.getServiceLocator().activity.window.decorView.width.let {
                (0.48f * (it - ResourcesKt.getDimensionPixelSize(
                    ContextExtensionsKt.wrapResources(resources),
                    DimenIds.lobbyHorizontalPadding
                ))).toInt()
            }
                .let {
                    min(it, ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(context.resources), IntIds.lobbyTileMaxWidth))
                }
        }
        // updateTiles runs on every adapter change.
        adapter.setChangeListener(::updateTiles)
    }

    private fun updateTiles() {
        if (childCount != 0) {
            // Removes children from the end down to index adapter.count, so lower indices stay
            // valid. The loop does nothing when there are no more children than items.
            for (i in childCount - 1 downTo adapter.count) {
                this.removeViewAt(i)
            }
        }
        if (adapter.count == 0) {
            removeAllViews()
        }
        for (i in 0 until adapter.count) {
            val viewToBind = getChildAt(i)
            if (viewToBind != null) {
                // The cast requires each reused child's tag to be a TileBase.
                val tileToBind = viewToBind.tag as ListGameTile
                adapter.bindTile(tileToBind, i)
            } else {
                // Builds a tile of the type for position i and inserts it at i, so child order
                // matches adapter order.
                val tile = adapter.createTile(this, adapter.getTileType(i))
                addView(tile.view, i)
                adapter.bindTile(tile, i)
            }
        }
        (parent as? LobbyScrollView)?.setBackgroundLevel(contentHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Both columns are measured from the centre in local coordinates. Each column sits half a
        // gap away from the centre, and its first tile starts half a gap below the top padding.
        val leftMidPoint = (r - l) / 2
        val rightMidPoint = (r - l) / 2

        val leftLeft = leftMidPoint - tileGap / 2 - tileWidth
        val leftTop = paddingTop + tileGap / 2
        val rightLeft = rightMidPoint + tileGap / 2
        val rightTop = paddingTop + tileGap / 2

        leftBounds.set(leftLeft, leftTop, leftLeft + tileWidth, leftTop + tileHeight)
        rightBounds.set(rightLeft, rightTop, rightLeft + tileWidth, rightTop + tileHeight)

        // Each column keeps its own next slot, so the tile kinds can interleave in any order.
        for (child in children) {
            val tile = child.tag as ListGameTile
            val gameItem = tile.gameItem
            if (gameItem is TileItem) {
                child.layoutIn(rightBounds)
                rightBounds.offset(0, tileHeight + tileGap)
            } else {
                child.layoutIn(leftBounds)
                leftBounds.offset(0, tileHeight + tileGap)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(contentHeight)
        )
        for (child in children) {
            child.measure(
                MeasureSpec.makeMeasureSpec(tileWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(tileHeight, MeasureSpec.EXACTLY),
            )
        }
    }

    companion object {
        /**
         * Shared by all instances and set by the first container whose window width is nonzero.
         */
        private var tileWidth: Int = 0
    }
}
