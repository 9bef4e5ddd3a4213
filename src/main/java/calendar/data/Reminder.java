/*
 * Holds one reminder: the event it belongs to, how many minutes ahead it fires, and a method code,
 * all settable after creation.
 */
package calendar.data;

public final class Reminder extends EntityBase {
    public Reminder(final Integer id, int eventId, int minutes, int method) {
        // EntityBase stores a null id as 0.
        super(id);
        this.eventId = eventId;
        this.minutes = minutes;
        this.method = method;
    }

    private int eventId;
    private int minutes;
    private int method;

    public final int getEventId() {
        return this.eventId;
    }

    public final int getMethod() {
        return this.method;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public final void setMethod(int method) {
        this.method = method;
    }

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String toString() {
        // The id is left out, unlike the other EntityBase subclasses.
        return "eventId: " + this.eventId + ", minutes: " + this.minutes + ", method:  " + this.method;
    }
}
