/*
 * Record that links an event id and an instance's begin and end to a state and a time. Setters
 * fill it, and toString formats all three timestamps.
 */
package calendar.data;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EventStatus extends EntityBase {

    public EventStatus(final String id) {
        super(id);
    }

    private long eventId;
    private long begin;
    private long end;
    private int state;
    private long time;

    @SuppressLint({"ConstantLocale"})
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH'h'mm", Locale.getDefault());

    public final String formatBegin() {
        return dateFormat.format(new Date(this.begin));
    }

    public final String formatEnd() {
        return dateFormat.format(new Date(this.end));
    }

    public final long getEventId() {
        return this.eventId;
    }

    public final void setBegin(long begin) {
        this.begin = begin;
    }

    public final void setEnd(long end) {
        this.end = end;
    }

    public final void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final String formatTime() {
        return dateFormat.format(new Date(this.time));
    }

    public String toString() {
        // time is printed twice, once formatted and once as raw milliseconds.
        return super.toString() + ", event_id=" + this.eventId + ", state=" + this.state + ", time=" + formatTime() + ", time=" + this.time + ", begin=" + formatBegin() + ", end=" + formatEnd();
    }
}
