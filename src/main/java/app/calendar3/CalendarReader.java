/*
 * Loads every calendar row once, in the constructor, into a SparseArray keyed by each
 * CalendarInfo's identifier, then answers lookups and visibility queries from that snapshot.
 * SparseArray keeps keys sorted, so the index order used by the visible-calendar methods follows
 * the identifiers. updateVisible writes straight to the provider and does not reload the snapshot.
 */
package app.calendar3;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.SparseArray;

import calendar.data.CalendarInfo;
import util.CursorUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarReader extends BaseReader {
  public final static String[] projection = {
      "_id",
      CalendarContract.Calendars.NAME,
      CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
      CalendarContract.Calendars.CALENDAR_COLOR,
      CalendarContract.Calendars.VISIBLE,
      CalendarContract.Calendars.OWNER_ACCOUNT,
      CalendarContract.Calendars.ACCOUNT_NAME,
  };

  private SparseArray<CalendarInfo> calendars = new SparseArray<>();

  private Uri getContentUri() {
    return CalendarContract.Calendars.CONTENT_URI;
  }

  private void load() {
    cursor = resolver.query(getContentUri(), projection, null, null, "_id ASC");

    // A null cursor or empty result leaves the map empty.
    if (cursor == null) return;
    if (cursor.getCount() <= 0) { cursor.close(); return; }

    while (cursor.moveToNext()) {
      String _id = getString(CalendarContract.Calendars._ID);

      CalendarInfo r = new CalendarInfo(_id);
      r.displayName = getString(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME);
      r.accountName = getString(CalendarContract.Calendars.ACCOUNT_NAME);
      r.color = getInt(CalendarContract.Calendars.CALENDAR_COLOR);
      // VISIBLE is read as text; only the exact string "0" marks a calendar hidden, and any other
      // value counts as visible.
      r.visible = !CursorUtils.getString(cursor, CalendarContract.Calendars.VISIBLE).equals("0");
      r.ownerAccount = getString(CalendarContract.Calendars.OWNER_ACCOUNT);

      calendars.put(r.getIdentifier(), r);
    }
    cursor.close();
  }

  public CalendarReader(Context context) {
    super(context);
    load();
  }

  /**
   * Returns null for an identifier that was not loaded.
   */
  public CalendarInfo getCalendar(int id) {
    return calendars.get(id);
  }

  public SparseArray<CalendarInfo> getCalendars() {
    return calendars;
  }

  public List<CalendarInfo> getVisibleCalendars() {
    List<CalendarInfo> list = new ArrayList<>();
    for (int i = 0; i < calendars.size(); i++) {
      CalendarInfo e = calendars.valueAt(i);
      if (e.visible) {
        list.add(e);
      }
    }
    return list;
  }

  public CalendarInfo getLastVisibleCalendar() {
    CalendarInfo last = null;
    // Walks from the highest key down, so the result is the visible calendar with the largest
    // identifier, or null if none is visible.
    for (int i = calendars.size() - 1; i >= 0; i--) {
      CalendarInfo e = calendars.valueAt(i);
      if (e.visible) {
        last = e;
        break;
      }
    }
    return last;
  }

  public boolean updateVisible(CalendarInfo o) {
    // Identifier 0 is rejected with IllegalArgumentException before any write.
    if (o.getIdentifier() == 0) {
      throw new IllegalArgumentException("Only updating existing calendar!");
    }
    ContentValues values = new ContentValues();
    values.put(CalendarContract.Calendars.VISIBLE, o.visible ? 1 : 0);
    Uri uri = ContentUris.withAppendedId(getContentUri(), o.getIdentifier());
    // True when the provider reports at least one changed row.
    return resolver.update(uri, values, null, null) > 0;
  }

}
