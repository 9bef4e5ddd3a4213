package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.calendar3.EventReader;
import calendar.data.EventInstance;
import calendarprovider.CalendarProvider;
import util.CalendarUtils;
import util.UriUtils;

/**
 * Test helper: the calendar-provider stand-in registered as the system's, the calendar
 * permissions granted, and rows put in through the app's own EventReader. Call close() in @After.
 */
public final class CalendarFixture {

    public final Application app = RuntimeEnvironment.getApplication();
    private final CalendarProvider provider =
            Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);

    public CalendarFixture() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    public int addCalendar(String name, int color, boolean visible) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, name);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, color);
        values.put(CalendarContract.Calendars.VISIBLE, visible ? 1 : 0);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, name.toLowerCase() + "@example.org");
        return UriUtils.getIdFromUri(app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, values));
    }

    /** A timed event, inserted as the edit screen does; returns the event id. */
    public int addEvent(int calendarId, String title, long begin, long end) {
        return new EventReader(app).insertEvent(event(calendarId, title, begin, end));
    }

    /** An unsaved event, as the edit screen fills it. */
    public static EventInstance event(int calendarId, String title, long begin, long end) {
        EventInstance event = new EventInstance();
        event.calendarId = calendarId;
        event.title = title;
        event.begin = begin;
        event.end = end;
        return event;
    }

    /** A recurring event: a DURATION such as "P3600S" and an RRULE; returns the event id. */
    public int addRecurringEvent(int calendarId, String title, long begin, String duration, String rrule) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, begin);
        values.put(CalendarContract.Events.DURATION, duration);
        values.put(CalendarContract.Events.RRULE, rrule);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID());
        return UriUtils.getIdFromUri(app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values));
    }

    /** Local time; month from 1. */
    public static long millis(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTimeInMillis();
    }

    /** The UTC midnight that starts a date, as all-day times are stored; month from 1. */
    public static long utcMidnight(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        return utc.getTimeInMillis();
    }

    /** The julian day of a local date; month from 1. */
    public static int julian(int year, int month, int day) {
        return CalendarUtils.getJulianDay(millis(year, month, day, 0, 0));
    }

    public void close() {
        provider.shutdown();
    }
}
