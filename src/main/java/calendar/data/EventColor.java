/*
 * Immutable pair of a color key and an integer color. Two instances are equal only when both key
 * and color match, and hashCode combines the same two values, so instances can serve as map keys.
 */
package calendar.data;

import java.util.Objects;

/**
 * Color of an event, identified by a key.
 */
public final class EventColor {
    public EventColor(final String key, final int color) {
        this.key = key;
        this.color = color;
    }

    private final String key;

    public final int getColor() {
        return this.color;
    }

    private final int color;

    public final String getKey() {
        return this.key;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EventColor)) return false;
        if (!Objects.equals(this.key, ((EventColor) other).key)) return false;
        if (this.color == ((EventColor) other).color) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Key hash times 31 plus the color; for example, key hash 1 and color 2 give 33.
        return this.key.hashCode() * 31 + Integer.hashCode(this.color);
    }

    @Override
    public String toString() {
        return "EventColor(key=" + this.key + ", color=" + this.color + ")";
    }
}
