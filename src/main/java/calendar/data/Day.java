/*
 * Holds a day number and the event instances placed on that day; callers fill the public instance
 * list.
 */
package calendar.data;

import java.util.ArrayList;
import java.util.List;

public class Day {
    public List<EventInstance> instances = new ArrayList<EventInstance>();
    private int day;

    public Day(final int day) {
        this.day = day;
    }

    public int getDay() {
        return this.day;
    }

    @Override
    public String toString() {
        String s = "Day : " + this.day;
        s += ", # instances : " + this.instances.size();
        return s;
    }
}
