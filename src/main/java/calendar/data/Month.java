/*
 * A range of days with an event list for each day of the month, kept in a SparseArray so days
 * without events take no entry.
 */
package calendar.data;

import android.util.SparseArray;

import java.util.List;

public class Month {
    public SparseArray<List<EventInstance>> eventsByDay = new SparseArray<List<EventInstance>>();

    private int startDay;
    private int endDay;

    public Month(int first, int last) {
        this.startDay = first;
        this.endDay = last;
    }

    public int getStartDay() {
        return this.startDay;
    }

    public boolean containsDay(final int day) {
        // Both ends are inclusive.
        return this.startDay <= day && day <= this.endDay;
    }

    @Override
    public String toString() {
        String s = "Month : " + this.startDay;
        s += " - " + this.endDay;
        // Days 1 to 31 are listed, with 0 for a day that has no list.
        for (int i = 1; i <= 31; i++) {
            List<EventInstance> dayEvents = this.eventsByDay.get(i);
            s += ") , (" + i + ": " + (dayEvents != null ? dayEvents.size() : 0);
        }
        return s;
    }
}
