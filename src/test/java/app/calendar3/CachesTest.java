/*
 * Tests that the day and month caches read events once per key and hand back the same object on
 * later calls, so events added after the first read stay invisible. Each test builds its cache
 * over a bare Robolectric activity and the fixture's "Home" calendar, and tearDown closes the
 * fixture.
 */
package app.calendar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.CalendarFixture.julian;
import static testing.CalendarFixture.millis;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import calendar.data.Day;
import calendar.data.Month;
import testing.CalendarFixture;

@RunWith(RobolectricTestRunner.class)
public class CachesTest {

    private final CalendarFixture fixture = new CalendarFixture();
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    /**
     * JUnit creates a new test instance per test, so these initializers give each test its own
     * fixture, activity and calendar.
     */
    private final int calendar = fixture.addCalendar("Home", 1, true);

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void dayCacheBuildsEachDayOnce() {
        fixture.addEvent(calendar, "Meeting", millis(2024, 3, 12, 9, 0), millis(2024, 3, 12, 10, 0));
        DayCache cache = new DayCache(activity);

        Day day = cache.get(julian(2024, 3, 12));
        // The second event is added only after the first get, so the assertions below prove the
        // cached Day is not rebuilt: it still holds one instance, "Meeting".
        fixture.addEvent(calendar, "Later", millis(2024, 3, 12, 14, 0), millis(2024, 3, 12, 15, 0));

        assertEquals(julian(2024, 3, 12), day.getDay());
        assertEquals(1, day.instances.size());
        assertEquals("Meeting", day.instances.get(0).title);
        assertSame(day, cache.get(julian(2024, 3, 12)));
        assertEquals(1, cache.get(julian(2024, 3, 12)).instances.size());
    }

    @Test
    public void monthCacheBuildsEachMonthOnceUpToItsLastDay() {
        fixture.addEvent(calendar, "Leap day", millis(2024, 2, 29, 9, 0), millis(2024, 2, 29, 10, 0));
        fixture.addEvent(calendar, "March", millis(2024, 3, 1, 9, 0), millis(2024, 3, 1, 10, 0));
        MonthCache cache = new MonthCache(activity);
        // 2024 is a leap year, so the month starting on 1 February contains the 29th but not 1
        // March, and its eventsByDay is keyed by day of month, 29 for the leap-day event.
        int start = julian(2024, 2, 1);

        Month month = cache.get(start);

        assertTrue(month.containsDay(start));
        assertTrue(month.containsDay(julian(2024, 2, 29)));
        assertFalse(month.containsDay(julian(2024, 3, 1)));
        assertEquals(1, month.eventsByDay.size());
        assertEquals("Leap day", month.eventsByDay.get(29).get(0).title);
        assertSame(month, cache.get(start));
    }
}
