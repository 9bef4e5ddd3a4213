/*
 * One occurrence of an event, with begin and end in milliseconds and identity taken from its id.
 * Its helpers turn begin and end into minutes since local midnight, which TimeSpan uses for
 * layout.
 */
package calendar.data;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class EventInstance extends CalendarEvent {
    public long eventId;
    public long begin;
    public long end;

    /**
     * beginMinutes and endMinutes reuse this calendar and reset its time on each call; it uses the
     * default time zone.
     */
    private GregorianCalendar calendar = new GregorianCalendar();

    public EventInstance() {}

    public EventInstance(final String id) {
        super(id);
    }

    /**
     * Equality is by id only, through hashCode, between instances.
     */
    @Override
    public boolean equals(final Object that) {
        return (that instanceof EventInstance) && that.hashCode() == this.hashCode();
    }

    @Override
    public void parseRecurrence()      {
        super.parseRecurrence();
        // adjustAllDay subtracts a further day on every call, so parseRecurrence should run only
        // once per instance.
        if (this.allDay) adjustAllDay();
    }

    /**
     * Returns the id, so instances with equal ids share a hash, which matches equals.
     */
    public int hashCode() {
        return getId();
    }

    /**
     * Gives minutes after local midnight; for example, a begin at 09:30 gives 60*9+30 = 570.
     */
    public int beginMinutes() {
        this.calendar.setTimeInMillis(this.begin);
        return 60 * this.calendar.get(Calendar.HOUR_OF_DAY) + this.calendar.get(Calendar.MINUTE);
    }

    public String formatBegin() {
        return CalendarEvent.dateFormat.format(new Date(begin));
    }

    public String formatEnd() {
        return CalendarEvent.dateFormat.format(new Date(end));
    }

    public void adjustAllDay() {
        if (this.allDay) {
            // Moves end back one day.
            this.end -= DateUtils.DAY_IN_MILLIS;
        }
    }

    public int endMinutes() {
        this.calendar.setTimeInMillis(this.end);
        return 60 * this.calendar.get(Calendar.HOUR_OF_DAY) + this.calendar.get(Calendar.MINUTE);
    }

    public String toString() {
        String s = super.toString();
        s += ", event_id=" + this.eventId +
                ", begin=" + formatBegin() +
                ", end=" + formatEnd();
        s += " || ";
        return s;
    }
}
