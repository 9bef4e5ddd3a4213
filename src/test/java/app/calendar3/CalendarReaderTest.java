package app.calendar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calendar.data.CalendarInfo;
import testing.CalendarFixture;

@RunWith(RobolectricTestRunner.class)
public class CalendarReaderTest {

    private final CalendarFixture fixture = new CalendarFixture();

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void getCalendarsReadsEveryCalendar() {
        int home = fixture.addCalendar("Home", 0xFF3F8FD2, true);
        int hidden = fixture.addCalendar("Hidden", 0xFF00FF00, false);

        SparseArray<CalendarInfo> calendars = new CalendarReader(fixture.app).getCalendars();

        assertEquals(2, calendars.size());
        CalendarInfo first = calendars.get(home);
        assertEquals("Home", first.getLabel());
        assertEquals(0xFF3F8FD2, first.color);
        assertEquals("home@example.org", first.ownerAccount);
        assertTrue(first.visible);
        assertFalse(calendars.get(hidden).visible);
    }

    @Test
    public void visibleCalendarsLeaveHiddenOnesOut() {
        int home = fixture.addCalendar("Home", 1, true);
        int work = fixture.addCalendar("Work", 2, true);
        fixture.addCalendar("Hidden", 3, false);

        CalendarReader reader = new CalendarReader(fixture.app);

        List<CalendarInfo> visible = reader.getVisibleCalendars();
        assertEquals(2, visible.size());
        assertEquals(home, visible.get(0).getIdentifier());
        assertEquals(work, visible.get(1).getIdentifier());
        assertEquals(work, reader.getLastVisibleCalendar().getIdentifier());
    }

    @Test
    public void noLastVisibleCalendarWhenAllAreHidden() {
        fixture.addCalendar("Hidden", 3, false);

        assertNull(new CalendarReader(fixture.app).getLastVisibleCalendar());
    }

    @Test
    public void updateVisibleHidesACalendar() {
        int home = fixture.addCalendar("Home", 1, true);
        CalendarInfo calendar = new CalendarReader(fixture.app).getCalendar(home);
        calendar.visible = false;

        assertTrue(new CalendarReader(fixture.app).updateVisible(calendar));

        assertTrue(new CalendarReader(fixture.app).getVisibleCalendars().isEmpty());
    }

    @Test
    public void updateVisibleRefusesIdentifierZero() {
        CalendarReader reader = new CalendarReader(fixture.app);

        assertThrows(IllegalArgumentException.class, () -> reader.updateVisible(new CalendarInfo("0")));
    }
}
