/*
 * Builds a table from two children. A "columns" child installs a ColumnsParser whose callback
 * stores the columns and the table width, and a "rows" child is then built by a RowBuilder that
 * uses them. addChild copies that builder's rows, and endElement adds them with a Separator
 * between neighbours. "columns" must come first, because reading the lateinit columnsInfo earlier
 * throws.
 */
package app.portal.builders

import android.view.View
import android.view.ViewGroup
import app.R
import com.fenbeza.portal.view.Separator

class TableBuilder(
    viewMaker: ViewMaker,
    containerViewBuilder: ContainerBuilder)
    : ContainerBuilder(viewMaker, containerViewBuilder, R.layout.table) {

    private var rowViews: Array<View>? = null
    private var rowsKey: String? = null
    private var rowHeightKey: String = "48"
    private var columnMarginKey: String = "24"

    private lateinit var columnsInfo: ArrayList<ColumnsParser.Column>
    private var tableWidth: Int = 0

    init {
        registerAttribute("columnMargin") { columnMarginKey = it }
        registerAttribute("rowHeight") { rowHeightKey = it }
        registerAttribute("headerHeight") { rowsKey = it }
    }

    private fun onColumnParsed(handler: ColumnsParser) {
        // The parser removes itself from the handler stack once its columns are read.
        viewMaker.popHandler(handler)
        columnsInfo = handler.columns

        // columnMargin total
        val margin = TabSize.parse(columnMarginKey).value * (columnsInfo.size + 1)

        // Distance added by total contents width
        tableWidth = margin + handler.totalWidth
    }

    override fun onAfterInflate() {
        childContainer = inflatedView as ViewGroup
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

    override fun addChild(childBuilder: ViewElement) {
        // Collect the rows built by the "rows" child
        val builder = childBuilder as RowBuilder
        rowViews = Array(builder.rowCount) { i -> builder.getRow(i) }
    }

    override fun endElement() {
        super.endElement()
        rowViews!!.forEach {
            // A separator goes in only once the table already holds a child, so three rows end as
            // row, separator, row, separator, row.
            if ((inflatedView as ViewGroup).childCount > 0) {
                addView(Separator(inflatedView.context, null))
            }
            addView(it)
        }
    }

    override fun addChild(tagName: String) {
        if (tagName == "columns") {
            viewMaker.pushHandler(ColumnsParser(viewMaker.pageWidth, ::onColumnParsed))
            return
        }

        if (tagName != "rows") {
            throw IllegalArgumentException(tagName)
        }
        // rowsKey must be set by now, either by the headerHeight attribute or by onBind defaulting
        // it to rowHeightKey, or the !! throws.
        RowBuilder(viewMaker, this, TabSize.parse(rowHeightKey), TabSize.parse(rowsKey!!),
                TabSize.parse(columnMarginKey), columnsInfo, tableWidth)
    }

    override fun onBind() {
        if (rowsKey == null) {
            // headerHeight is optional and defaults to rowHeight
            rowsKey = rowHeightKey
        }
    }
}
