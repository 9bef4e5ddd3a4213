package app.calendar3;

import android.app.Activity;

import calendar.data.Day;
import calendar.data.EventInstance;

import java.util.List;

/**
 * Caches one Day per Julian day. The first get queries the provider, and later calls return the
 * stored Day.
 */
public class DayCache extends SparseCache<Day> {

  protected EventReader events;

  public DayCache(Activity context) {
    super(context);
    events = new EventReader(context);
  }

  @Override
  public Day get(int julianDay) {
    Day d = super.get(julianDay);
    if (d != null) return d;
    d = new Day(julianDay);
    List<EventInstance> list = events.getEventsForDay(julianDay);
    d.instances = list;
    items.put(julianDay, d);
    return d;
  }
}
