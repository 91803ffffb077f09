/*
 * Builds one table row by wrapping each child view in a FrameLayout sized from the column at the
 * running index, then handing the frame to the base addView. Children map to columns by order, so
 * the nth child takes the nth column, and a child past the last column makes columns.get throw
 * IndexOutOfBoundsException.
 */
package app.portal.builders

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.R
import com.fenbeza.views.FlexboxLayoutCompat

class CellBuilder(
    viewMaker: ViewMaker,
    containerViewBuilder: ContainerBuilder,
    private val columns: ArrayList<ColumnsParser.Column>)
    : FlexboxContainerBuilder(viewMaker, containerViewBuilder, R.layout.table_row) {

    /**
     * Index of the column the next child fills; it advances only after that child's frame is
     * added.
     */
    private var columnIndex: Int = 0

    override fun addChild(childBuilder: ViewElement) {
        val view = childBuilder.inflatedView
        val column = columns.get(columnIndex).columnWidth
        val gravity = columns.get(columnIndex).gravity
        val margin = childBuilder.style.getMarginRect(viewMaker.pageWidth, viewMaker.pageHeight)

        val frame = FrameLayout(inflatedView.context)
        val lp = FlexboxLayoutCompat.LayoutParams(inflatedView.layoutParams)
        frame.layoutParams = lp
        lp.setWeight(column.weight)
        lp.width = column.resolve(viewMaker.pageWidth)
        // Text is kept to one line and cut with an ellipsis instead of wrapping inside the cell.
        if(view is TextView) {
            view.setSingleLine()
            view.ellipsize = TextUtils.TruncateAt.END
        }
        frame.addView(view)
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            this.gravity = gravity
            leftMargin = margin.left
            topMargin = margin.top
            rightMargin = margin.right
            bottomMargin = margin.bottom
            width = if (childBuilder.style.width.weight > 0) FrameLayout.LayoutParams.MATCH_PARENT else
                childBuilder.style.width.resolve(viewMaker.pageWidth)
        }
        super.addView(frame)
        columnIndex++
    }
}
