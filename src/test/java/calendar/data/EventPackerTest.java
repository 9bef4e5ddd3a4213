/*
 * Tests EventPacker's layout of one day's timed events. TimeSpan turns an event into start and end
 * minutes of the day, and spans sort by start and then by end. pack puts each span that overlaps
 * an earlier span into that span's ColumnGroup, in the first column where it fits, and starts a
 * new group for a span that overlaps none.
 */
package calendar.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.CalendarFixture.millis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EventPackerTest {

    /** A span of an event on one local day, from h1:m1 to h2:m2. */
    private static TimeSpan span(int h1, int m1, int h2, int m2) {
        EventInstance event = new EventInstance();
        event.begin = millis(2099, 7, 15, h1, m1);
        event.end = millis(2099, 7, 15, h2, m2);
        return new TimeSpan(event);
    }

    @Test
    public void overlappingSpansShareAGroupInSideBySideColumnsAndOthersStartANewGroup() {
        // a (9:00–10:00) and b (9:30–10:30) overlap, so b takes column 1. c starts at 10:00,
        // exactly when a ends, so it fits after a in column 0, but it overlaps b, so it stays in
        // the group. d at 12:00 overlaps nothing and starts a second group.
        TimeSpan a = span(9, 0, 10, 0), b = span(9, 30, 10, 30), c = span(10, 0, 11, 0), d = span(12, 0, 13, 0);

        List<ColumnGroup> groups = new EventPacker().pack(List.of(a, b, c, d));

        assertEquals(2, groups.size());
        assertEquals(2, groups.get(0).getColumnCount());
        assertEquals(List.of(a, c), groups.get(0).getColumn(0));
        assertEquals(List.of(b), groups.get(0).getColumn(1));
        assertEquals(1, groups.get(1).getColumnCount());
        assertEquals(List.of(d), groups.get(1).getColumn(0));
        assertTrue(new EventPacker().pack(List.of()).isEmpty());
    }

    @Test
    public void aSpanOverlappingAnyEarlierSpanJoinsTheGroupInTheFirstFreeColumn() {
        // c starts after b ends but inside a; d overlaps a and c
        TimeSpan a = span(9, 0, 12, 0), b = span(9, 30, 10, 0), c = span(11, 0, 11, 30), d = span(11, 15, 11, 45);

        // a runs 9:00–12:00, so all four spans join one group. b overlaps a and takes column 1. c
        // begins after b ends and fits after b in column 1. d overlaps both a and c and needs
        // column 2.
        List<ColumnGroup> groups = new EventPacker().pack(List.of(a, b, c, d));

        assertEquals(1, groups.size());
        assertEquals(List.of(a), groups.get(0).getColumn(0));
        assertEquals(List.of(b, c), groups.get(0).getColumn(1));
        assertEquals(List.of(d), groups.get(0).getColumn(2));
    }

    @Test
    public void shortEventsTakeThirtyMinutesAndPushOverlapsAside() {
        TimeSpan quick = span(10, 0, 10, 10), next = span(10, 20, 10, 40);
        // 10:00 is minute 600. A ten-minute event is stretched to thirty minutes and ends at 630,
        // while a one-hour event keeps its end at 660. next starts at 620, before 630, so the two
        // overlap and need two columns.
        assertEquals(600, quick.start);
        assertEquals(630, quick.end);
        assertEquals(660, span(10, 0, 11, 0).end);

        List<ColumnGroup> groups = new EventPacker().pack(List.of(quick, next));
        assertEquals(1, groups.size());
        assertEquals(2, groups.get(0).getColumnCount());
    }

    @Test
    public void spansOrderByStartThenEndAndTouchingOnesFollowEachOther() {
        TimeSpan late = span(11, 0, 11, 30), longer = span(9, 0, 10, 0), shorter = span(9, 0, 9, 30);
        List<TimeSpan> list = new ArrayList<>(List.of(late, longer, shorter));

        Collections.sort(list);

        // shorter and longer both start at 540, so the earlier end puts shorter first.
        assertEquals(List.of(shorter, longer, late), list);
        TimeSpan touching = span(10, 0, 11, 0);
        // touching starts at 600, exactly where longer ends, and that counts as starting after it;
        // longer starts at 540 like shorter and does not.
        assertTrue(touching.startsAfter(longer));
        assertFalse(longer.startsAfter(shorter));
        // contains includes both ends, so longer covers minutes 540 through 600.
        assertTrue(longer.contains(540) && longer.contains(600));
        assertFalse(longer.contains(539) || longer.contains(601));
    }
}
