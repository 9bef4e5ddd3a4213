/*
 * Holds time spans in side-by-side columns. Each column is a list of spans, and columns are
 * numbered in the order addColumn creates them.
 */
package calendar.data;

import java.util.ArrayList;
import java.util.List;

public class ColumnGroup {
    private List<List<TimeSpan>> columns = new ArrayList<List<TimeSpan>>();

    /**
     * The index must name an existing column, or List.get throws IndexOutOfBoundsException.
     */
    public boolean addToColumn(final int index, final TimeSpan span) {
        List<TimeSpan> column = this.columns.get(index);
        return column.add(span);
    }

    public List<TimeSpan> getColumn(final int column) {
        return columns.get(column);
    }

    /**
     * Returns the live list, so callers append to it directly.
     */
    public List<TimeSpan> addColumn() {
        List<TimeSpan> column = new ArrayList<TimeSpan>();
        columns.add(column);
        return column;
    }

    public int getColumnCount() {
        return columns.size();
    }
}
