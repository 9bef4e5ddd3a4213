/*
 * Reads, inserts, updates and deletes rows of the CalendarContract Reminders table, each row
 * holding an event id, a lead time in minutes and a method. Queries fill Reminder objects through
 * the shared cursor helpers; updates and deletes address one reminder by its identifier, inserts
 * attach to an event id.
 */
package app.calendar3;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import calendar.data.Reminder;
import util.CursorUtils;

import java.util.ArrayList;
import java.util.List;

public class ReminderReader extends BaseReader {
  public final static String[] projection = {
      CalendarContract.Reminders._ID,
      CalendarContract.Reminders.EVENT_ID,
      CalendarContract.Reminders.MINUTES,
      CalendarContract.Reminders.METHOD,
  };

  public boolean deleteReminder(Reminder o) {
    // A null reminder or identifier 0 returns false with no provider call.
    if (o == null || o.getIdentifier() == 0) return false;
    Uri uri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, o.getIdentifier());
    return resolver.delete(uri, null, null) > 0;
  }

  @SuppressLint("MissingPermission")
  public List<Reminder> queryReminders(int eventId){
    List<Reminder> list = new ArrayList<>();
    // Only reminders of the given event, ordered by minutes ascending; a null cursor or no rows
    // gives an empty list.
    cursor = resolver.query(CalendarContract.Reminders.CONTENT_URI, projection,
        CalendarContract.Reminders.EVENT_ID+"="+eventId,
        null, CalendarContract.Reminders.MINUTES + " ASC");

    if (cursor == null) return list;
    if (cursor.getCount() <= 0) { cursor.close(); return list; }
    while (cursor.moveToNext()) {
      int _id = CursorUtils.getInt(cursor, CalendarContract.Reminders._ID);
      Reminder r = new Reminder(_id, getInt(CalendarContract.Reminders.EVENT_ID), getInt(CalendarContract.Reminders.MINUTES), getInt(CalendarContract.Reminders.METHOD));
      list.add(r);
    }
    cursor.close();
    return list;
  }

  public List<Reminder> getRemindersForEvent(long eventId){
    // Passes the id narrowed to int to queryReminders.
    return queryReminders((int)eventId);
  }

  public boolean insertReminder(Reminder o) {
    ContentValues values = new ContentValues();
    // An event id of 0 returns false before anything is inserted; otherwise the returned Uri is
    // only logged and the result is true.
    if (o.getEventId() == 0) return false;
    values.put(CalendarContract.Reminders.EVENT_ID, o.getEventId());
    values.put(CalendarContract.Reminders.MINUTES, o.getMinutes());
    values.put(CalendarContract.Reminders.METHOD, o.getMethod());
    Uri uri = resolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
    Log.i("db", "newly created : " + uri);
    return true;
  }

  public boolean updateReminder(Reminder o) {
    ContentValues values = new ContentValues();
    // Only minutes and method change; the reminder keeps its event. True when at least one row
    // changed.
    values.put(CalendarContract.Reminders.MINUTES, o.getMinutes());
    values.put(CalendarContract.Reminders.METHOD, o.getMethod());
    Uri uri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, o.getIdentifier());
    return resolver.update(uri, values, null, null) > 0;
  }

  public ReminderReader(Context context) {
    super(context);

  }
}
