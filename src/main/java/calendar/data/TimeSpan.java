/*
 * Vertical extent of an event instance in minutes since midnight, used by the packer. Order and
 * equality come from the start and end values.
 */
package calendar.data;

public class TimeSpan implements Comparable<TimeSpan> {
    public int start;
    public int end;

    public EventInstance event;

    public TimeSpan(final EventInstance event) {
        this.event = event;
        int b = event.beginMinutes();
        int e = event.endMinutes();
        // Spans shorter than 30 minutes are widened; for example, begin 540 and end 550 become 540
        // to 570.
        if ((e - b) < 30) {
            e = b + 30;
        }
        this.start = b;
        this.end = e;
    }

    public boolean startsAfter(final TimeSpan other) {
        return this.start >= other.end;
    }

    @Override
    public int compareTo(final TimeSpan other) {
        if (other == null) {
            throw new NullPointerException("Comparing to null");
        }
        return this.hashCode() - other.hashCode();
    }

    @Override
    public boolean equals(final Object that) {
        return (that == null) ? false : this.hashCode() == that.hashCode();
    }

    public boolean contains(final int value) {
        // Both bounds are inclusive.
        return (this.start <= value) && (value <= this.end);
    }

    @Override
    public int hashCode() {
        // 1440 times start plus end; for example, 540–570 gives 778170. compareTo and equals both
        // use this value.
        return 24 * 60 * this.start + this.end;
    }

    @Override
    public String toString() {
        return "Box [a=" + this.start + ", z=" + this.end + "]";
    }
}
