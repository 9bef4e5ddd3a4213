/*
 * Caches Month objects keyed by first Julian day; a miss derives the last day from the month
 * length, groups that range's instances by day of month, and stores it.
 */
package app.calendar3;

import android.app.Activity;

import calendar.data.Month;
import util.CalendarUtils;

public class MonthCache extends SparseCache<Month> {

  protected EventReader events;


  public MonthCache(Activity context) {
    super(context);
    events = new EventReader(context);
  }

  @Override
  public Month get(int startJulian) {
    Month m = super.get(startJulian);
    if (m != null) return m;
    int nbDays = CalendarUtils.getMonthLength(startJulian);
    // A 31-day month starting at day J ends at J+30.
    int endJulian = startJulian + nbDays - 1;
    m = new Month(startJulian, endJulian);
    m.eventsByDay = events.getEventsByDay(startJulian, endJulian);
    items.put(startJulian, m);
    return m;
  }
}
