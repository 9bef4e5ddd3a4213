/*
 * Tests EventReader against the fixture's calendar provider. Reads cover one Julian day's events
 * sorted by begin, a lookup of one event over eight days from a start day, recurring events
 * expanded into per-day instances, and the calendar with the most events in the last hundred days.
 * Writes cover all-day events stored in UTC with their end moved to the next midnight, a colour
 * key the provider refuses being dropped, and recurring instances being refused for update and
 * delete.
 */
package app.calendar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static testing.CalendarFixture.julian;
import static testing.CalendarFixture.event;
import static testing.CalendarFixture.millis;
import static testing.CalendarFixture.utcMidnight;

import android.util.SparseArray;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calendar.data.EventInstance;
import testing.CalendarFixture;
import util.CalendarUtils;

@RunWith(RobolectricTestRunner.class)
public class EventReaderTest {

    /**
     * One hour in milliseconds, used to build begin and end times.
     */
    private static final long HOUR = 3600 * 1000L;

    private final CalendarFixture fixture = new CalendarFixture();
    private final EventReader reader = new EventReader(fixture.app);
    private final int calendar = fixture.addCalendar("Home", 0xFF3F8FD2, true);

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void getEventsForDayListsThatDaysEventsByBegin() {
        // Events are added out of order, so only sorting by begin puts "Early" first; the next-day
        // event checks that the day boundary is kept.
        int late = fixture.addEvent(calendar, "Late", millis(2024, 3, 12, 18, 0), millis(2024, 3, 12, 19, 0));
        fixture.addEvent(calendar, "Early", millis(2024, 3, 12, 9, 0), millis(2024, 3, 12, 10, 30));
        fixture.addEvent(calendar, "Next day", millis(2024, 3, 13, 9, 0), millis(2024, 3, 13, 10, 0));

        List<EventInstance> day = reader.getEventsForDay(julian(2024, 3, 12));

        assertEquals(2, day.size());
        assertEquals("Early", day.get(0).title);
        EventInstance second = day.get(1);
        assertEquals("Late", second.title);
        assertEquals(late, second.eventId);
        assertEquals(calendar, second.calendarId);
        assertEquals(millis(2024, 3, 12, 18, 0), second.begin);
        assertEquals(millis(2024, 3, 12, 19, 0), second.end);
    }

    @Test
    public void findEventSearchesEightDays() {
        int start = julian(2024, 3, 1);
        // Counting from 1 March inclusively, 8 March is the eighth day and is found, while 9 March
        // is the ninth and findEvent returns null.
        int inWeek = fixture.addEvent(calendar, "Day 8", millis(2024, 3, 8, 9, 0), millis(2024, 3, 8, 10, 0));
        int after = fixture.addEvent(calendar, "Day 9", millis(2024, 3, 9, 9, 0), millis(2024, 3, 9, 10, 0));

        assertEquals("Day 8", reader.findEvent(start, inWeek).title);
        assertNull(reader.findEvent(start, after));
    }

    @Test
    public void insertAndUpdateStoreAnAllDayEventInUtcUpToTheNextMidnight() {
        // The given end is three hours after UTC midnight, yet the stored dtEnd asserted below is
        // the next UTC midnight, so the all-day insert rounds the end up to midnight.
        EventInstance event = event(calendar, "Holiday", utcMidnight(2024, 3, 12), utcMidnight(2024, 3, 12) + 3 * HOUR);
        event.allDay = true;

        int id = reader.insertEvent(event);

        EventInstance stored = reader.getEventsForDay(julian(2024, 3, 12)).get(0);
        assertEquals(id, stored.eventId);
        assertTrue(stored.allDay);
        assertEquals("UTC", stored.timeZone);
        assertEquals(utcMidnight(2024, 3, 13), stored.dtEnd);
        // the instance read back ends one day earlier: on its own last day
        assertEquals(utcMidnight(2024, 3, 12), stored.end);
        // Although dtEnd is midnight at the start of 13 March, the event does not appear on that
        // day.
        assertTrue(reader.getEventsForDay(julian(2024, 3, 13)).isEmpty());

        // updateEvent needs the stored id, so it is copied from insertEvent's result; the update
        // applies the same rounding, so dtEnd stays at midnight on 13 March.
        event.eventId = id;
        assertTrue(reader.updateEvent(event));
        assertEquals(utcMidnight(2024, 3, 13), reader.getEventsForDay(julian(2024, 3, 12)).get(0).dtEnd);
    }

    @Test
    public void insertEventDropsAColorKeyTheProviderRefuses() {
        EventInstance event = event(calendar, "Coloured", millis(2024, 3, 12, 9, 0), millis(2024, 3, 12, 10, 0));
        // The provider refuses this key, yet insertEvent still returns a positive id and the
        // stored event has no colour key.
        event.colorKey = "7";

        int id = reader.insertEvent(event);

        assertTrue(id > 0);
        EventInstance stored = reader.getEventsForDay(julian(2024, 3, 12)).get(0);
        assertEquals(id, stored.eventId);
        assertNull(stored.colorKey);
    }

    @Test
    public void recurringEventsAreExpandedAndRefusedForUpdateAndDelete() {
        // Tuesdays 2024-03-05 to 2024-03-26, 09:00 for one hour
        fixture.addRecurringEvent(calendar, "Standup", millis(2024, 3, 5, 9, 0), "P3600S", "FREQ=WEEKLY;UNTIL=20240326T235959Z");

        // The range covers March and April, but UNTIL stops the rule on 26 March, so exactly four
        // Tuesdays are expanded: the 5th, 12th, 19th and 26th, keyed by day of month.
        SparseArray<List<EventInstance>> byDay = reader.getEventsByDay(julian(2024, 3, 1), julian(2024, 4, 30));

        assertEquals(4, byDay.size());
        for (int day = 5; day <= 26; day += 7) {
            EventInstance instance = byDay.get(day).get(0);
            assertEquals(9, CalendarUtils.getHour(instance.begin));
            // The duration "P3600S" is 3600 seconds, so each instance ends one hour after it
            // begins.
            assertEquals(instance.begin + HOUR, instance.end);
            assertEquals("WEEKLY", instance.frequency);
        }
        EventInstance instance = byDay.get(12).get(0);
        // Instances of a recurring event cannot be updated or deleted one by one; the assertion
        // after shows that the refused delete left the instance on the 12th in place.
        assertThrows(IllegalArgumentException.class, () -> reader.updateEvent(instance));
        assertThrows(IllegalArgumentException.class, () -> reader.deleteEvent(instance));
        assertEquals(1, reader.getEventsForDay(julian(2024, 3, 12)).size());
    }

    @Test
    public void getMostFrequentCalendarCountsTheLastHundredDays() {
        int work = fixture.addCalendar("Work", 0xFFFF0000, true);
        int today = julian(2024, 6, 30);
        // With no events at all, the result is 0.
        assertEquals(0, reader.getMostFrequentCalendar(today));

        // Home gets two events 101 days back and one 50 days back, and Work gets one 100 days back
        // and one today. Work winning 2 to 1 shows that the window includes both today and today
        // minus 100 but excludes today minus 101; otherwise Home would count 3.
        for (int day : new int[] {today - 101, today - 101, today - 50}) {
            // Nine hours after the time of the Calendar that toCalendar returns for that Julian
            // day.
            long begin = CalendarUtils.toCalendar(day).getTimeInMillis() + 9 * HOUR;
            fixture.addEvent(calendar, "Home " + day, begin, begin + HOUR);
        }
        for (int day : new int[] {today - 100, today}) {
            long begin = CalendarUtils.toCalendar(day).getTimeInMillis() + 9 * HOUR;
            fixture.addEvent(work, "Work " + day, begin, begin + HOUR);
        }

        assertEquals(work, reader.getMostFrequentCalendar(today));
    }
}
