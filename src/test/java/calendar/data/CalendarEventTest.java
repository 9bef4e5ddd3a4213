/*
 * Tests EventInstance.parseRecurrence, which splits the RRULE string into frequency, until, week
 * start, by-day and interval fields, and does so only when the event has a duration. The helper
 * sets begin to day 10 and end to day 11 in milliseconds, so tests can check that end is left
 * unchanged.
 */
package calendar.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarEventTest {

    private static final long DAY = 24 * 3600 * 1000L;

    private static EventInstance instance(String duration, String rRule) {
        EventInstance instance = new EventInstance("1");
        instance.duration = duration;
        instance.rRule = rRule;
        instance.begin = 10 * DAY;
        instance.end = 11 * DAY;
        return instance;
    }

    @Test
    public void parseRecurrenceReadsTheRuleOfAnEventWithADuration() {
        EventInstance event = instance("P3600S", "FREQ=WEEKLY;UNTIL=20240430T215959Z;WKST=MO;BYDAY=TU,TH;INTERVAL=2");

        event.parseRecurrence();

        assertEquals("WEEKLY", event.frequency);
        // Only the date part of UNTIL is kept, its first eight characters.
        assertEquals("20240430", event.until);
        assertEquals("MO", event.weekStart);
        assertEquals("TU,TH", event.byDay);
        assertEquals(2, event.interval);
        // end stays at day 11 even though the duration is one hour.
        assertEquals(11 * DAY, event.end);
    }

    @Test
    public void parseRecurrenceSkipsABadIntervalAndKeepsTheRest() {
        EventInstance event = instance("P1D", "FREQ=DAILY;INTERVAL=two;BYDAY=MO");

        event.parseRecurrence();

        assertEquals("DAILY", event.frequency);
        assertEquals("MO", event.byDay);
        // "two" is not a number, so interval stays at its default 0, while the BYDAY after it is
        // still read.
        assertEquals(0, event.interval);
    }

    @Test
    public void parseRecurrenceLeavesTheRuleOfAnEventWithoutDuration() {
        EventInstance event = instance(null, "FREQ=DAILY");

        event.parseRecurrence();

        // Without a duration the rule is not parsed, so frequency stays null.
        assertNull(event.frequency);
    }
}
