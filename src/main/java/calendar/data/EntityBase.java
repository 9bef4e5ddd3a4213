/*
 * Base for stored records that carry an integer id; getId and getIdentifier return the same value.
 */
package calendar.data;

import java.io.Serializable;

public class EntityBase implements Serializable {
    private int id;

    public EntityBase() {
    }

    public EntityBase(final String id) {
        // A non-numeric string makes Integer.parseInt throw NumberFormatException.
        this(Integer.parseInt(id));
    }

    public EntityBase(final Integer id) {
        // A null id is stored as 0.
        this.setId(id != null ? id : 0);
    }

    public final int getId() {
        return this.id;
    }

    public final int getIdentifier() {
        return this.id;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public String toString() {
        return "[ " + getClass().getSimpleName() + " ] id=" + this.id;
    }
}
