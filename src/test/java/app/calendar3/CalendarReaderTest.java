/*
 * Tests CalendarReader against calendars the fixture inserts: getCalendars returns every calendar
 * keyed by its id, hidden ones included, with label, colour and visibility as stored, and
 * updateVisible throws IllegalArgumentException for a CalendarInfo whose identifier is "0".
 */
package app.calendar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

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
        // The second argument is the colour and the third the visible flag, as the assertions on
        // color and visible below show.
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
    public void updateVisibleRefusesIdentifierZero() {
        CalendarReader reader = new CalendarReader(fixture.app);

        // The lambda defers the call so that assertThrows, not the test, receives the exception.
        assertThrows(IllegalArgumentException.class, () -> reader.updateVisible(new CalendarInfo("0")));
    }
}
