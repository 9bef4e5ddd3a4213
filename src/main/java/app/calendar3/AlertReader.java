/*
 * Reads calendar alerts whose alarm time equals a given millisecond value and turns each row into
 * an EventStatus with its ids, state and times. The query runs through the ContentResolver and
 * cursor held by BaseReader, and the inherited getInt and getLong helpers read the current row.
 */
package app.calendar3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.CalendarContract;
import android.util.Log;

import calendar.data.EventStatus;
import util.CursorUtils;

import java.util.ArrayList;
import java.util.List;

public final class AlertReader extends BaseReader {
  private static final String[] projection = {
      CalendarContract.CalendarAlerts._ID,
      CalendarContract.CalendarAlerts.EVENT_ID,
      CalendarContract.CalendarAlerts.STATE,
      CalendarContract.CalendarAlerts.ALARM_TIME,
      CalendarContract.CalendarAlerts.BEGIN,
      CalendarContract.CalendarAlerts.END,
  };

  @SuppressLint("MissingPermission")
  public List<EventStatus> getAlerts(long timeMs) {
    List<EventStatus> list = new ArrayList<EventStatus>();
    try {
      // The selection matches ALARM_TIME exactly, so only alerts for that very millisecond come
      // back, latest begin first.
      cursor = resolver.query(CalendarContract.CalendarAlerts.CONTENT_URI, projection, CalendarContract.CalendarAlerts.ALARM_TIME
          + "=" + timeMs, null,
          CalendarContract.CalendarAlerts.BEGIN + " DESC");

      // A null cursor or zero rows both yield the empty list.
      if (cursor == null) return list;
      if (cursor.getCount() <= 0) { cursor.close(); return list; }
      // Use the cursor to move through the returned records
      while (cursor.moveToNext()) {
        String _id = CursorUtils.getString(cursor, CalendarContract.CalendarAlerts._ID);
        EventStatus r = new EventStatus(_id);
        r.setEventId(getInt(CalendarContract.CalendarAlerts.EVENT_ID));
        r.setState(getInt(CalendarContract.CalendarAlerts.STATE));
        r.setTime(getLong(CalendarContract.CalendarAlerts.ALARM_TIME));
        r.setBegin(getLong(CalendarContract.CalendarAlerts.BEGIN));
        r.setEnd(getLong(CalendarContract.CalendarAlerts.END));
        list.add(r);
      }
      cursor.close();
    } catch (Exception e) {
      Log.w("calendar", "security exception", e);
      if (cursor != null) cursor.close();
    }
    return list;
  }

  public AlertReader(Context context) {
    super(context);
  }
}
