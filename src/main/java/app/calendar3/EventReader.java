/*
 * Reads and writes calendar events through the CalendarContract provider. Reads go through
 * queryInstances, which asks the by-day Instances URI for rows of visible calendars and maps each
 * into an EventInstance; getEventsForDay, findEvent and getEventsByDay reuse it with different day
 * ranges. Writes target the Events table by event id: insertEvent and updateEvent build similar
 * ContentValues, storing all-day events in UTC and others in the device's default zone, while
 * deleteEvent and updateEvent refuse instances whose duration is set.
 */
package app.calendar3;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import calendar.data.EventInstance;
import util.CalendarUtils;
import util.CursorUtils;
import util.UriUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class EventReader extends BaseReader {
  private static final String[] projection = {
      CalendarContract.Instances._ID,
      CalendarContract.Instances.TITLE,
      CalendarContract.Instances.EVENT_LOCATION,
      CalendarContract.Instances.DESCRIPTION,
      CalendarContract.Instances.DTSTART,
      CalendarContract.Instances.DTEND,
      CalendarContract.Instances.DURATION,
      CalendarContract.Instances.EVENT_TIMEZONE,
      CalendarContract.Instances.BEGIN,
      CalendarContract.Instances.END,
      CalendarContract.Instances.EVENT_ID,
      CalendarContract.Instances.EVENT_COLOR,
      CalendarContract.Instances.EVENT_COLOR_KEY,
      CalendarContract.Instances.CALENDAR_ID,
      CalendarContract.Instances.RDATE,
      CalendarContract.Instances.RRULE,
      CalendarContract.Instances.ALL_DAY,
      CalendarContract.Instances.EXDATE,
      CalendarContract.Instances.EXRULE,
      CalendarContract.Instances.ORIGINAL_ID,
      CalendarContract.Instances.HAS_ALARM,
  };

  /**
   * Both values are Julian day numbers; startDay 100 and endDay 107 append the path "100/107".
   */
  private final Uri getDayUri(int startDay, int endDay) {
    return Uri.withAppendedPath(
        CalendarContract.Instances.CONTENT_BY_DAY_URI,
        startDay + "/"
            + endDay);
  }

  /**
   * Each call replaces the shared cursor field; the selection visible!=0 limits rows to visible
   * calendars and results come sorted by instance begin time. A null cursor or no rows yields an
   * empty list.
   */
  private final List<EventInstance> queryInstances(int startDay, int endDay) {
    List<EventInstance> list = new ArrayList<>();
    cursor = resolver.query(getDayUri(startDay, endDay),
        projection, "visible!=0", null,
        CalendarContract.Instances.BEGIN + " ASC");

    if (cursor == null) return list;
    if (cursor.getCount() <= 0) { cursor.close(); return list; }
    while (cursor.moveToNext()) {
      String _id = CursorUtils.getString(cursor, CalendarContract.Instances._ID);
      EventInstance r = new EventInstance(_id);
      r.title = getString(CalendarContract.Instances.TITLE);
      r.location = getString(CalendarContract.Instances.EVENT_LOCATION);
      r.description = getString(CalendarContract.Instances.DESCRIPTION);

      r.dtStart = getLong(CalendarContract.Instances.DTSTART);
      r.dtEnd = getLong(CalendarContract.Instances.DTEND);
      r.color = getInt(CalendarContract.Instances.EVENT_COLOR);
      r.colorKey = getString(CalendarContract.Instances.EVENT_COLOR_KEY);
      r.duration = getString(CalendarContract.Instances.DURATION);
      r.timeZone = getString(CalendarContract.Instances.EVENT_TIMEZONE);
      r.eventId = getLong(CalendarContract.Instances.EVENT_ID);

      r.begin = getLong(CalendarContract.Instances.BEGIN);
      r.allDay = getBoolean(CalendarContract.Instances.ALL_DAY);
      r.end = getLong(CalendarContract.Instances.END);
      r.calendarId = getInt(CalendarContract.Instances.CALENDAR_ID);
      r.rDate = getString(CalendarContract.Instances.RDATE);
      r.rRule = getString(CalendarContract.Instances.RRULE);
      r.exDate = getString(CalendarContract.Instances.EXDATE);
      r.exRule = getString(CalendarContract.Instances.EXRULE);
      r.originalId = getString(CalendarContract.Instances.ORIGINAL_ID);
      r.hasAlarm = getBoolean(CalendarContract.Instances.HAS_ALARM);
      // parseRecurrence runs only after every column, including the recurrence fields, has been
      // copied into the instance.
      r.parseRecurrence();
      Log.d("db", "instance : " + r);
      list.add(r);
    }
    cursor.close();
    return list;
  }

  public EventReader(Context context) {
    super(context);
  }

  /**
   * A one-day range: both ends are the same Julian day.
   */
  public final List<EventInstance> getEventsForDay(int julianDay) {
    return queryInstances(julianDay, julianDay);
  }

  /**
   * Searches startJulianDay through startJulianDay+7 and, since rows are sorted by begin, returns
   * the earliest instance of the event in that window, or null if there is none.
   */
  public final EventInstance findEvent(int startJulianDay, long eventId) {
    EventInstance find = null;
    List<EventInstance> list = queryInstances(startJulianDay, startJulianDay+7);
    for (EventInstance r : list) { // XXX optimize...
      if (r.eventId == eventId) {
        find = r;
        break;
      }
    }
    return find;
  }

  public final boolean deleteEvent(EventInstance e) {
    // A null instance or event id 0 returns false without touching the provider.
    if (e == null || e.eventId == 0) return false;

    // for the moment, only allow changing non recurrent EVENTs
    if (!(e.duration == null)) {
      throw new IllegalArgumentException("Not for recurring EVENT for the moment!");
    }

    // Deletion targets the Events row by eventId, not the instance _id.
    Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, e.eventId);
    return resolver.delete(uri, null, null) > 0;
  }

  @SuppressLint("MissingPermission")
  public final int insertEvent(EventInstance o) {
    ContentValues values = new ContentValues();

    values.put(CalendarContract.Events.CALENDAR_ID, o.calendarId);

    // The calendar id is put before this check, but the throw for 0 comes before any provider
    // call, so nothing is written.
    if (o.calendarId == 0) {
      throw new IllegalArgumentException("Must select Calendar!");
    }

    {
      values.put(CalendarContract.Events.TITLE, o.title);
      values.put(CalendarContract.Events.EVENT_LOCATION, o.location);
      values.put(CalendarContract.Events.DESCRIPTION, o.description);
      values.put(CalendarContract.Events.EVENT_COLOR_KEY, o.colorKey);
      Log.d("color", "inserting event with color key : " + o.colorKey);
      values.put(CalendarContract.Events.ALL_DAY, o.allDay ? 1 : 0);

      // DTSTART comes from the instance's begin time, not from dtStart.
      values.put(CalendarContract.Events.DTSTART, o.begin);

      long endMillis = o.end;

      if (o.allDay) {
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
        // The end time moves one day forward before adjustment. For example, an end of
        // 1,000,000,000 ms becomes 1,086,400,000 ms.
        endMillis = CalendarUtils.adjustAllDay(endMillis + DateUtils.DAY_IN_MILLIS);
      }

      values.put(CalendarContract.Events.DTEND, endMillis);

      // all-day events keep the UTC time zone set above
      if (!o.allDay) {
        // Timed events store the device's current default zone id.
        String tz = TimeZone.getDefault().getID();
        values.put(CalendarContract.Events.EVENT_TIMEZONE, tz);
      }

    }
    Uri uri = null;

    // On IllegalArgumentException the color key is removed and the insert tried once more; a
    // failure on that retry is only logged and uri stays null. Other exceptions from the first
    // insert are not caught here.
    try {
      uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
    } catch (IllegalArgumentException e) {
      Log.w("event", "color key is NOK, let's default to key=1" + o);
      values.remove(CalendarContract.Events.EVENT_COLOR_KEY);

      try {
        uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
      } catch (Exception e1) {
        Log.e("event", "cannot create event neither way", e1);
      }
    }
    Log.i("db", "newly created : " + uri);

    // The new event id is parsed from the returned Uri.
    return UriUtils.getIdFromUri(uri);
  }

  /**
   * Counts instances per calendar over Julian days startJulian-100 through startJulian and returns
   * the calendar id with the most. Returns 0 when the range has no rows, and -1 when an exception
   * is thrown.
   */
  public final int getMostFrequentCalendar(int startJulian) {
    int mostFreqCalendarKey = -1;
    try {
      SparseIntArray map = new SparseIntArray();
      String[] projection = {CalendarContract.Instances.CALENDAR_ID};
      cursor = resolver.query(getDayUri(startJulian - 100, startJulian),
          projection, "visible!=0", null, null);

      if (cursor.getCount() <= 0) { cursor.close(); return 0; }
      while (cursor.moveToNext()) {
        int calId = getInt(CalendarContract.Instances.CALENDAR_ID);
        // SparseIntArray.get returns 0 for an unseen id, so the first instance of a calendar
        // stores 1.
        int count = map.get(calId);
        map.put(calId, count + 1);
      }
      cursor.close();
      int max = 0;
      for (int i = 0, size = map.size(); i < size; i++) {
        max = Math.max(max, map.valueAt(i));
      }
      // indexOfValue gives the first index holding max and keys are sorted, so a tie goes to the
      // smallest calendar id; counts {3:2, 5:4, 9:4} give max 4 and calendar 5.
      int maxIndex = map.indexOfValue(max);
      mostFreqCalendarKey = map.keyAt(maxIndex);

    } catch (Exception e) {

      Log.e("db", "mostFrequentCalendar !? ", e);
      if (cursor != null) cursor.close();
    }

    return mostFreqCalendarKey;
  }


  /**
   * Groups instances by the day of month of their begin and end times, counted from
   * startJulianDay, the month's first day. Keys are days of the month, not Julian days.
   */
  public final SparseArray<List<EventInstance>> getEventsByDay(int startJulianDay, int endJulianDay) {

    List<EventInstance> list = queryInstances(startJulianDay, endJulianDay);
    SparseArray<List<EventInstance>> map = new SparseArray<>();
    for (EventInstance r : list) {
      // An instance that runs in from the month before or on into the next keeps to this month's
      // days. For example, one starting on the 30th and ending on the 2nd fills the 30th and 31st.
      int startDay = Math.max(CalendarUtils.getJulianDay(r.begin), startJulianDay) - startJulianDay + 1;
      // An instance that begins and ends on the same day gets equal start and end keys.
      int endDay = Math.min(CalendarUtils.getJulianDay(r.end), endJulianDay) - startJulianDay + 1;
      // Skips instances whose clamped range is empty.
      if (startDay > endDay) continue;
      int day = startDay;
      boolean done = false;
      // The done flag lets the loop add the instance to endDay itself before stopping; a one-day
      // instance is added exactly once.
      while (!done) {
        List<EventInstance> l = map.get(day);
        if (l == null) {
          l = new ArrayList<>();
          map.put(day, l);
        }
        l.add(r);
        done = day == endDay;
        day++;
      }
    }
    return map;
  }


  /**
   * Rejects instances with a duration set, then rewrites every editable column of the Events row
   * with id eventId. Unlike insertEvent it writes EVENT_COLOR rather than the color key.
   */
  public final boolean updateEvent(EventInstance o) {
    if (!(o.duration == null)) {
      throw new IllegalArgumentException("Not for recurring EVENT for the moment!");
    }

    ContentValues values = new ContentValues();
    values.put(CalendarContract.Events.CALENDAR_ID, o.calendarId);
    values.put(CalendarContract.Events.TITLE, o.title);
    values.put(CalendarContract.Events.EVENT_LOCATION, o.location);
    values.put(CalendarContract.Events.DESCRIPTION, o.description);
    values.put(CalendarContract.Events.EVENT_COLOR, o.color);
    values.put(CalendarContract.Events.ALL_DAY, o.allDay ? 1 : 0);

    values.put(CalendarContract.Events.DTSTART, o.begin);

    long endMillis = o.end;

    if (o.allDay) {
      values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");

      endMillis = o.end;
      // Same end handling as insertEvent: add one day, then adjustAllDay.
      endMillis += DateUtils.DAY_IN_MILLIS;

      endMillis = CalendarUtils.adjustAllDay(endMillis);
    } else {
      String tz = TimeZone.getDefault().getID();
      values.put(CalendarContract.Events.EVENT_TIMEZONE, tz);
    }

    values.put(CalendarContract.Events.DTEND, endMillis);

    int nbUpdated = 0;
    Log.i("db", "\nabout to UPDATE event id : " + o.getIdentifier() + ", o.eventid: " + o.eventId
        + ", " + values);
    Log.d("db", "instance : " + o);
    // Provider exceptions and zero updated rows are both logged and both make the method return
    // false.
    try {
      Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, o.eventId);
      nbUpdated = resolver.update(uri, values, null, null);
      if (nbUpdated == 0) {
        Log.e("db", "COULD NOT UPDATE : " + o.eventId);

      }
    } catch (Exception e) {
      Log.e("db", "COULD NOT UPDATE", e);

    }

    return nbUpdated > 0;
  }
}
