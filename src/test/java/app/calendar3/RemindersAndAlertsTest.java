/*
 * Tests ReminderReader's insert, read, update and delete of reminders, and AlertReader's read of
 * fired alerts for one alarm time. Each test starts with one calendar and a "Meeting" event.
 * addReminders gives that event two reminders and another event one, so each read shows filtering
 * by event. Alerts are written straight into the provider's CalendarAlerts table by addAlert.
 */
package app.calendar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.CalendarFixture.millis;

import android.content.ContentValues;
import android.provider.CalendarContract;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calendar.data.EventStatus;
import calendar.data.Reminder;
import testing.CalendarFixture;

@RunWith(RobolectricTestRunner.class)
public class RemindersAndAlertsTest {

    private final CalendarFixture fixture = new CalendarFixture();
    private final ReminderReader reminders = new ReminderReader(fixture.app);
    private final int calendar = fixture.addCalendar("Home", 1, true);
    private final int event = fixture.addEvent(calendar, "Meeting", millis(2024, 3, 12, 9, 0), millis(2024, 3, 12, 10, 0));

    @After
    public void tearDown() {
        fixture.close();
    }

    /**
     * Returns the meeting's reminders as read back: the 10-minute email and the 30-minute alert,
     * but not the 5-minute reminder that belongs to "Other".
     */
    private List<Reminder> addReminders() {
        int other = fixture.addEvent(calendar, "Other", millis(2024, 3, 13, 9, 0), millis(2024, 3, 13, 10, 0));
        // The 30-minute reminder is inserted before the 10-minute one, so the order read back
        // comes from sorting by minutes, not from insert order.
        assertTrue(reminders.insertReminder(new Reminder(null, event, 30, CalendarContract.Reminders.METHOD_ALERT)));
        assertTrue(reminders.insertReminder(new Reminder(null, event, 10, CalendarContract.Reminders.METHOD_EMAIL)));
        assertTrue(reminders.insertReminder(new Reminder(null, other, 5, CalendarContract.Reminders.METHOD_ALERT)));
        return reminders.getRemindersForEvent(event);
    }

    @Test
    public void insertedRemindersAreReadBackForTheirEventByMinutes() {
        List<Reminder> list = addReminders();

        assertEquals(2, list.size());
        assertEquals(10, list.get(0).getMinutes());
        assertEquals(CalendarContract.Reminders.METHOD_EMAIL, list.get(0).getMethod());
        assertEquals(event, list.get(0).getEventId());
        assertEquals(30, list.get(1).getMinutes());
    }

    @Test
    public void updateReminderChangesMinutesAndMethod() {
        // Index 1 is the 30-minute reminder; once changed to 5 minutes it sorts first, which is
        // why get(0) below reads it back.
        Reminder reminder = addReminders().get(1);
        reminder.setMinutes(5);
        reminder.setMethod(CalendarContract.Reminders.METHOD_EMAIL);

        assertTrue(reminders.updateReminder(reminder));

        Reminder updated = reminders.getRemindersForEvent(event).get(0);
        assertEquals(reminder.getIdentifier(), updated.getIdentifier());
        assertEquals(5, updated.getMinutes());
        assertEquals(CalendarContract.Reminders.METHOD_EMAIL, updated.getMethod());
    }

    @Test
    public void deleteReminderRemovesOnlyThatReminder() {
        // Index 0 is the 10-minute email, so after the delete only the 30-minute reminder is left.
        Reminder reminder = addReminders().get(0);

        assertTrue(reminders.deleteReminder(reminder));

        List<Reminder> left = reminders.getRemindersForEvent(event);
        assertEquals(1, left.size());
        assertEquals(30, left.get(0).getMinutes());
    }

    private void addAlert(long eventId, long alarmTime, long begin) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.CalendarAlerts.EVENT_ID, eventId);
        values.put(CalendarContract.CalendarAlerts.ALARM_TIME, alarmTime);
        values.put(CalendarContract.CalendarAlerts.BEGIN, begin);
        // Each alert lasts one hour from begin and is marked as fired.
        values.put(CalendarContract.CalendarAlerts.END, begin + 3600 * 1000L);
        values.put(CalendarContract.CalendarAlerts.STATE, CalendarContract.CalendarAlerts.STATE_FIRED);
        fixture.app.getContentResolver().insert(CalendarContract.CalendarAlerts.CONTENT_URI, values);
    }

    @Test
    public void getAlertsReadsTheAlertsOfOneAlarmTimeLatestFirst() {
        // Alerts 1 and 2 share the alarm time and alert 3 is one minute later. Reading at that
        // alarm returns only 1 and 2, with 2 first because it begins later (9:30), and reading at
        // alarm plus one millisecond returns nothing, so the match on alarm time is exact.
        long alarm = millis(2024, 3, 12, 8, 50);
        addAlert(1, alarm, millis(2024, 3, 12, 9, 0));
        addAlert(2, alarm, millis(2024, 3, 12, 9, 30));
        addAlert(3, alarm + 60 * 1000L, millis(2024, 3, 12, 9, 30));

        AlertReader reader = new AlertReader(fixture.app);
        List<EventStatus> alerts = reader.getAlerts(alarm);

        assertEquals(2, alerts.size());
        assertEquals(2, alerts.get(0).getEventId());
        assertEquals(1, alerts.get(1).getEventId());
        assertTrue(reader.getAlerts(alarm + 1).isEmpty());
        // Checks through the reader's field that getAlerts leaves its cursor closed.
        assertTrue(reader.cursor.isClosed());
    }
}
