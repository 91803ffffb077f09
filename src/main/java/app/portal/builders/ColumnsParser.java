/*
 * Collects column definitions from "column" children and hands itself to a callback when the
 * enclosing element closes. addChild opens a new Column, and setAttribute fills in that column's
 * width or alignment. endElement then does one of two things. If a column is open, it closes it
 * and adds the column's width, resolved against the container width, to a running total. If no
 * column is open, it invokes the callback with this parser so the caller can read the columns and
 * the total.
 */
package app.portal.builders;

import android.view.Gravity;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ColumnsParser implements ViewMaker.ElementHandler {
    private final int availableWidth;
    private final Function1 onColumnsParsed;

    private boolean inColumn;
    private final ArrayList<Column> columns;
    private int totalWidth;

    public ColumnsParser(int containerWidthPx, Function1 func) {
        this.availableWidth = containerWidthPx;
        this.onColumnsParsed = func;
        this.columns = new ArrayList<Column>();
    }

    @Override
    public void startElement() {
    }

    @Override
    public void endElement() {
        if (!inColumn) {
            onColumnsParsed.invoke(this);
            return;
        }

        inColumn = false;
        // Only the last column added is resolved, so its width attribute must arrive before it
        // ends. For example, columns that resolve to 100 and 150 px leave the total at 250.
        totalWidth += columns.get(columns.size() - 1).getColumnWidth().resolve(availableWidth);
    }

    @Override
    public void addChild(String tagName) {
        // Any child other than "column" is rejected.
        if (!tagName.equals("column"))
            throw new IllegalArgumentException("Failed requirement.");

        inColumn = true;
        columns.add(new Column());
    }

    @Override
    public void setAttribute(String name, String value) {
        // Attributes outside a column are ignored; an unknown name inside a column throws.
        if (!inColumn)
            return;

        if (name.equals("columnWidth")) {
            columns.get(columns.size() - 1).setColumnWidth(TabSize.Companion.parse(value));
        } else if (name.equals("columnAlign")) {
            columns.get(columns.size() - 1).setGravity(GravityParser.parseGravity(value));
        } else {
            throw new IllegalArgumentException(name);
        }
    }

    public ArrayList<Column> getColumns() {
        return columns;
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public static final class Column {
        private TabSize columnWidth = TabSize.Companion.defaultSize();
        private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        public int getGravity() {
            return gravity;
        }

        public TabSize getColumnWidth() {
            return columnWidth;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setColumnWidth(TabSize columnWidth) {
            this.columnWidth = columnWidth;
        }
    }
}
