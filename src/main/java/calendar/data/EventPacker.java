/*
 * Splits time spans into groups of columns for side-by-side display. Spans are handled in list
 * order. A span that overlaps any earlier span joins the current group in the first column it
 * fits; any other span opens a new group. For example, A 60–120, B 90–150 and C 200–230 give one
 * group with columns [A] and [B], then a second group [C].
 */
package calendar.data;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is in charge of packing events in columns when they
 * have to be displayed side by side.
 */
public class EventPacker {

    public List<ColumnGroup> pack(final List<TimeSpan> events) {
        List<ColumnGroup> groups = new ArrayList<ColumnGroup>();
        int n = events.size();
        if (n == 0) return groups;

        ColumnGroup group = this.createGroup(events.get(0));
        groups.add(group);
        if (n == 1) return groups;


        for (int i = 1; i < n; i++) {
            TimeSpan span = events.get(i);

            // Checks every earlier span in the list, not only the spans of the current group.
            if (this.overlapsEarlier(events, i)) {
                this.placeInColumn(group, span);
            } else {
                group = this.createGroup(span);
                groups.add(group);
            }
        }
        return groups;
    }
    
    private ColumnGroup createGroup(final TimeSpan span) {
        ColumnGroup group = new ColumnGroup();
        group.addColumn();
        group.addToColumn(0, span);
        return group;
    }

    private void placeInColumn(final ColumnGroup group, final TimeSpan span) {
        int n = group.getColumnCount();
        for (int i = 0; i < n; i++) {
            List<TimeSpan> column = group.getColumn(i);
            // A span fits a column when it starts at or after the end of that column's last span.
            // If no column fits, a new column is added.
            if (this.canAppend(span, column)) {
                column.add(span);
                return;
            }
        }
        List<TimeSpan> column = group.addColumn();
        column.add(span);
    }

    public boolean canAppend(final TimeSpan span, final List<TimeSpan> column) {
        return column.isEmpty() || span.startsAfter(column.get(column.size() - 1));
    }

    public boolean overlapsEarlier(final  List<TimeSpan> events, final int idx) {
        TimeSpan span = events.get(idx);
        for(int i = 0 ; i < idx; i++) {
            if (overlaps(events.get(i), span)) return true;
        }
        return false;
    }

    public boolean overlaps(final TimeSpan a, final TimeSpan b) {
        // Tests only that a ends after b starts; overlapsEarlier passes the earlier span as a.
        return a.end > b.start;
    }

}
