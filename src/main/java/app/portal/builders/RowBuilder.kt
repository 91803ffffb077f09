/*
 * Builds the rows of a table: each Row view it receives is rebuilt with column spacers, given its
 * height and stored so the table can read it back through getRow and rowCount. Its child container
 * is the parent builder's inflated view. Only "row" children are accepted, and each is built by a
 * CellBuilder that shares this builder's columns.
 */
package app.portal.builders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import app.R
import com.fenbeza.portal.view.Row
import com.fenbeza.views.FlexboxLayoutCompat

class RowBuilder(
    viewMaker: ViewMaker,
    private val parentViewBuilder: ContainerBuilder,
    private val rowHeight: TabSize,
    private val headerHeight: TabSize,
    private val columnMargin: TabSize,
    private val columns: ArrayList<ColumnsParser.Column>,
    private val desiredWidth: Int)
    : ContainerBuilder(viewMaker, parentViewBuilder, R.layout.table_rows) {

    private val rows = ArrayList<View>()

    private fun addSpacer(row: Row) {
        // Inflating against the row without attaching keeps the XML layout params that are copied
        // next.
        val spacer = viewMaker.inflater.inflate(R.layout.column_spacer, row, false) as Space
        val lp = FlexboxLayoutCompat.LayoutParams(spacer.layoutParams)
        spacer.layoutParams = lp
        lp.setWeight(columnMargin.weight)
        lp.width = columnMargin.resolve(viewMaker.pageWidth)
        row.addView(spacer)
    }

    override fun onAfterInflate() {
        childContainer = parentViewBuilder.inflatedView as ViewGroup
    }

    override fun addView(view: View) {
        val row = view as Row
        val originalViews = mutableListOf<View>()
        // Children are copied out first because removeAllViews clears them; with three cells the
        // row ends as spacer, cell, spacer, cell, spacer, cell, spacer.
        for (i in 0 until row.childCount) {
            originalViews.add(row.getChildAt(i))
        }
        row.removeAllViews()

        // Insert a spacer before each cell
        originalViews.forEach {
            addSpacer(row)
            row.addView(it)
        }

        // Insert spacer AFTER LAST cell
        addSpacer(row)

        row.setDesiredWidth(desiredWidth)

        // The first row is the header
        val containerHeight = if (rows.isEmpty()) headerHeight.resolve(viewMaker.pageHeight) else
            rowHeight.resolve(viewMaker.pageHeight)

        // The height comes from headerHeight only while rows is empty, but the weight always comes
        // from rowHeight.
        val rp = row.layoutParams as LinearLayout.LayoutParams
        rp.height = containerHeight
        rp.weight = rowHeight.weight.toFloat()
        rp.width = ViewGroup.LayoutParams.MATCH_PARENT

        rows.add(row)
    }

    override fun addViewWithParams(childView: View, childBounds: LayoutBounds) {
        // Ignoring since we're doing it ourselves
    }

    override fun onChildAdded(childBuilder: ViewElement) {
        // Intentionally empty
    }

    override fun onBeforeChild() {
        // Intentionally empty
    }

    fun getRow(i: Int) = rows[i]

    val rowCount
        get() = rows.size

    override fun addChild(tagName: String) {
        // Any other tag fails require with IllegalArgumentException.
        require(tagName == "row")
        CellBuilder(viewMaker, this, columns)
    }

    override fun onBind() {
    }
}
