/*
 * Holds one calendar event's fields as public values and can split its recurrence rule into
 * frequency, until, week start, by-day and interval. parseRecurrence only does this for events
 * with a non-empty duration. toString prints the fields, with start and end passed through a
 * formatter shared with subclasses.
 */
package calendar.data;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarEvent extends EntityBase {

    public String title;
    public String location;
    public String description;
    public long dtStart;
    public long dtEnd;
    public String duration;
    public String timeZone;
    public boolean allDay = false;
    public String rDate;
    public String rRule;
    public String exDate;
    public String exRule;

    public int color;
    public String colorKey;

    public boolean hasAlarm = false;
    public int calendarId = -1;

    public String originalId;

    public String frequency;
    public String until;
    public String weekStart;
    public String byDay;
    public int interval;

    public CalendarEvent() {}

    public CalendarEvent(final String id) {
        super(id);
    }

    /**
     * Shared with EventInstance. It gives eight date digits, a dash, then hours and minutes such
     * as 09:05, and takes the default locale once when the class loads.
     */
    protected static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH':'mm", Locale.getDefault());

    private String formatDtEnd() {
        return CalendarEvent.dateFormat.format(new Date(dtEnd));
    }

    private String formatDtStart() {
        return CalendarEvent.dateFormat.format(new Date(dtStart));
    }

    /**
     * Input is a semicolon-separated list of KEY=VALUE parts. For example,
     * "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO" sets frequency "WEEKLY", interval 2 and byDay "MO". Keys
     * that are absent leave their fields unchanged.
     */
    private void parseRRule() {
        if (this.rRule == null) return;
        String[] params = this.rRule.split(";");
        for(int i = 0 ; i < params.length ; i++) {
            // Each part must contain '=', since kv[1] is read without a length check.
            String[] kv = params[i].split("=");
            String k = kv[0];
            String v = kv[1];
            if ( k.equals("FREQ")    ) this.frequency = v;
            // Only the first eight characters of UNTIL are kept, so the value must be at least
            // that long.
            if ( k.equals("UNTIL")   ) this.until = v.substring(0, 8);
            if ( k.equals("WKST")    ) this.weekStart = v;
            if ( k.equals("BYDAY")   ) this.byDay = v;
            // A non-numeric INTERVAL is logged and interval keeps its previous value; only this
            // parse can raise NumberFormatException here.
            try {
                if ( k.equals("INTERVAL") ) this.interval = Integer.valueOf(v);
            } catch(NumberFormatException ex) {
                Log.e("rule", "interval : " + v, ex);
            }
        }
    }

    /**
     * A color of 0 counts as no color set.
     */
    public boolean hasColor() { return this.color != 0; }
    public void parseRecurrence()      {
        if (hasDuration()) {
            parseRRule();
        }
    }
    /**
     * EntityBase stores id 0 when no id was given, so such an event counts as not saved.
     */
    public boolean isUnsaved()      { return getId() == 0; }
    public boolean hasDuration()    {
        return this.duration != null && !this.duration.isEmpty();
    }

    @Override
    public String toString() {
        String s = super.toString();
        // The description is cut to at most 40 characters, and a null or empty one prints as
        // empty.
        s += ", title=" + this.title +
                ", location=" + this.location +
                ", description=" + ((this.description != null && !this.description.isEmpty()) ? this.description.substring(0, Math.min(this.description.length(), 40)) : "") +
                ", dtstart=" + formatDtStart() +
                ", dtend=" + formatDtEnd() +
                ", duration=" + this.duration +
                ", timeZone=" + this.timeZone +
                ", allDay=" + this.allDay +
                ", rDate=" + this.rDate +
                ", rRule=" + this.rRule +
                ", exDate=" + this.exDate +
                ", exRule=" + this.exRule +
                ", original_id=" + this.originalId +
                ", calendar=" + this.calendarId +
                ", hasAlarm=" + this.hasAlarm;

        s += ", color=" + this.color;
        s += ", colorKey=" + this.colorKey;
        s += " || ";
        return s;
    }
}
