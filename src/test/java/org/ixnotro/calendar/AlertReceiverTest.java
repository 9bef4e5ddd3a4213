/*
 * Tests AlertReceiver, which turns the calendar provider's event-reminder broadcast into one
 * notification for each alert row at the broadcast's alarm time. Each test sets up a fresh
 * fixture, one calendar and the 24-hour time format, then inserts events and CalendarAlerts rows.
 * It delivers a reminder either through the manifest's receiver or by calling onReceive directly,
 * then inspects what the shadow NotificationManager holds: title, text, colour, channel, icons and
 * content intent.
 */
package org.ixnotro.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.calendar2.CalendarPrefs;
import app.calendar3.EventReader;
import calendar.data.EventInstance;
import testing.CalendarFixture;

/** Reminder broadcasts; events are placed in the coming week from the real today. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertReceiverTest {

    /**
     * Set in setUp for each test; tearDown closes the fixture.
     */
    private CalendarFixture fixture;
    private NotificationManager notificationManager;
    private int calendarId;

    @Before
    public void setUp() {
        fixture = new CalendarFixture();
        notificationManager = (NotificationManager) fixture.app.getSystemService(Context.NOTIFICATION_SERVICE);
        calendarId = fixture.addCalendar("Personal", 0xFF3F8FD2, true);
        // With the 24-hour format, times appear in the text as "10:10" and "09:10", with no am or
        // pm.
        new CalendarPrefs(fixture.app).setIs24Hour(true);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void postsTheEventsNotificationWhenTheSystemSendsTheReminder() {
        // Three days ahead at 10:10 local time, with the alarm 15 minutes earlier. The event is
        // far enough out that the text shows a date rather than "tomorrow".
        long begin = localTime(3, 10, 10);
        int eventId = fixture.addEvent(calendarId, "Dentist", begin, begin + 3600_000);
        // The colour is written through the provider after the insert; it drives both
        // notification.color and the large icon's disc.
        ContentValues color = new ContentValues();
        color.put(CalendarContract.Events.EVENT_COLOR, 0xFF336699);
        fixture.app.getContentResolver().update(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), color, null, null);
        long alarmTime = begin - 15 * 60_000;
        addAlert(eventId, begin, begin + 3600_000, alarmTime);

        // Robolectric registers manifest receivers by their actions only, leaving out the data
        // scheme and host (robolectric#4001), so the reminder matches none of them: the manifest's
        // filter resolves it through the PackageManager and it is sent to the receiver found.
        Intent reminder = reminder(alarmTime);
        // Exactly one receiver must match. setClassName makes the broadcast explicit, and idling
        // the main looper lets onReceive and the posting finish before the assertions run.
        List<ResolveInfo> receivers = fixture.app.getPackageManager().queryBroadcastReceivers(reminder, 0);
        assertEquals(1, receivers.size());
        ActivityInfo receiver = receivers.get(0).activityInfo;
        fixture.app.sendBroadcast(reminder.setClassName(receiver.packageName, receiver.name));
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Dentist", notification.extras.getString(Notification.EXTRA_TITLE));
        String day = android.text.format.DateFormat.getDateFormat(fixture.app).format(new Date(begin));
        // For an event beyond tomorrow, the text is the date in the device's date format, a space,
        // then the time.
        assertEquals(day + " 10:10", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(0xFF336699, notification.color);
        assertEquals("56789", notification.getChannelId());
        // Posting the notification leaves this channel registered on the manager.
        assertNotNull(notificationManager.getNotificationChannel("56789"));
        Calendar start = today();
        start.setTimeInMillis(begin);
        int dayOfMonth = start.get(Calendar.DAY_OF_MONTH);
        // The small icon is the drawable named after the event's day of month; an event on the
        // 17th, for example, uses ic_calendar_17.
        assertEquals(fixture.app.getResources().getIdentifier("ic_calendar_" + dayOfMonth, "drawable",
                fixture.app.getPackageName()), notification.getSmallIcon().getResId());
        // the disc above the hour text: the event's colour darkened by 0.15
        Bitmap icon = ((BitmapDrawable) notification.getLargeIcon().loadDrawable(fixture.app)).getBitmap();
        // 0x33, 0x66 and 0x99 are 51, 102 and 153, and each times 0.85 truncates to 43, 86 and
        // 130. The pixel sampled is at the centre column, one sixth of the way down.
        assertEquals(Color.rgb(43, 86, 130), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 6));

        // The content intent opens MonthActivity with the "day" extra set to today's Julian day,
        // not the event's day.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MonthActivity.class.getName(), opened.getComponent().getClassName());
        Calendar now = today();
        assertEquals(CalendarFixture.julian(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)), opened.getIntExtra("day", 0));
    }

    @Test
    public void postsNothingForAnotherActionWithoutAlarmTimeOrWithoutAlert() {
        long begin = localTime(2, 10, 10);
        long alarmTime = begin - 60_000;
        addAlert(fixture.addEvent(calendarId, "Dentist", begin, begin + 3600_000), begin, begin + 3600_000, alarmTime);

        // Each broadcast lacks one thing: the right action, any extras, a non-zero alarm time, or
        // an alert row at its alarm time. So none may post.
        receive(reminder(alarmTime).setAction(Intent.ACTION_PROVIDER_CHANGED));
        receive(reminder(alarmTime).replaceExtras((android.os.Bundle) null));
        receive(reminder(alarmTime).putExtra("alarmTime", 0L));
        receive(reminder(alarmTime + 60_000));

        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void postsOneNotificationPerAlertOfTheAlarmTimeBlueWithoutColour() {
        long first = localTime(2, 9, 10);
        long second = localTime(4, 14, 20);
        // Both alerts share the 00:10 alarm, so one broadcast posts two notifications. Neither
        // event has a colour set, so each notification is Color.BLUE.
        long alarmTime = localTime(0, 0, 10);
        addAlert(fixture.addEvent(calendarId, "Dentist", first, first + 3600_000), first, first + 3600_000, alarmTime);
        addAlert(fixture.addEvent(calendarId, "Bakery", second, second + 3600_000), second, second + 3600_000, alarmTime);

        receive(reminder(alarmTime));

        List<String> titles = new ArrayList<>();
        for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(Color.BLUE, notification.color);
        }
        assertEquals(2, titles.size());
        assertTrue(titles.contains("Dentist") && titles.contains("Bakery"));
    }

    @Test
    public void showsTomorrowForAnEventTomorrow() {
        long begin = localTime(1, 9, 10);
        long alarmTime = begin - 60_000;
        addAlert(fixture.addEvent(calendarId, "Dentist", begin, begin + 3600_000), begin, begin + 3600_000, alarmTime);

        receive(reminder(alarmTime));

        // For an event tomorrow, the text uses the word "tomorrow" in place of the date.
        assertEquals("tomorrow 09:10", text(shadowOf(notificationManager).getAllNotifications().get(0)));
    }

    @Test
    public void showsTheRangeOfAnAllDayEvent() {
        Calendar day = today();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // The all-day event begins at UTC midnight two days from today and its last day begins one
        // day later; the alert's end is set a further day past that.
        long begin = CalendarFixture.utcMidnight(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH));
        long last = begin + 24 * 3600_000L;
        EventInstance event = CalendarFixture.event(calendarId, "Holiday", begin, last);
        event.allDay = true;
        int eventId = new EventReader(fixture.app).insertEvent(event);
        long alarmTime = localTime(0, 0, 10);
        addAlert(eventId, begin, last + 24 * 3600_000L, alarmTime);

        receive(reminder(alarmTime));

        // as the receiver formats it: the start and the last day's start, in the hour format
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
        // Both times are formatted in the local zone, so the hours shown depend on the zone the
        // tests run in.
        assertEquals(hour.format(new Date(begin)) + " -- " + hour.format(new Date(last)),
                text(shadowOf(notificationManager).getAllNotifications().get(0)));
    }

    /** As the calendar provider sends it (CalendarContract.ACTION_EVENT_REMINDER). */
    private static Intent reminder(long alarmTime) {
        // The alarm time goes both into the data URI after the authority and into the extra; the
        // tests that clear the extras or set the extra to 0 post nothing.
        return new Intent(CalendarContract.ACTION_EVENT_REMINDER,
                Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + alarmTime))
                .putExtra(CalendarContract.CalendarAlerts.ALARM_TIME, alarmTime);
    }

    private void receive(Intent intent) {
        // Calls the receiver directly, skipping intent-filter matching, for tests that only check
        // onReceive's handling.
        new AlertReceiver().onReceive(fixture.app, intent);
    }

    private void addAlert(int eventId, long begin, long end, long alarmTime) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.CalendarAlerts.EVENT_ID, eventId);
        values.put(CalendarContract.CalendarAlerts.BEGIN, begin);
        values.put(CalendarContract.CalendarAlerts.END, end);
        values.put(CalendarContract.CalendarAlerts.ALARM_TIME, alarmTime);
        values.put(CalendarContract.CalendarAlerts.STATE, CalendarContract.CalendarAlerts.STATE_SCHEDULED);
        fixture.app.getContentResolver().insert(CalendarContract.CalendarAlerts.CONTENT_URI, values);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Calendar today() {
        return Calendar.getInstance();
    }

    /** Local time, days from today; minutes off the hour so no zone puts it on a UTC midnight. */
    private static long localTime(int days, int hour, int minute) {
        Calendar day = today();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.MONTH counts from 0, while millis takes months 1 to 12, hence the + 1.
        return CalendarFixture.millis(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), hour, minute);
    }
}
