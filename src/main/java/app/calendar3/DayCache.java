/*
 * Caches one Day per Julian day; a miss queries that day's visible event instances and stores the
 * result, so later calls reuse it unqueried.
 */
package app.calendar3;

import android.app.Activity;

import calendar.data.Day;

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
    d.instances = events.getEventsForDay(julianDay);
    items.put(julianDay, d);
    return d;
  }
}
