package calendar.data;

/**
 * Describes one calendar with its visibility, color and account, and picks a display label for it.
 */
public class CalendarInfo extends EntityBase {
    public boolean visible;

    public int color;

    public String displayName;

    public String ownerAccount;

    public String primary;
    public String accountName;

    public CalendarInfo(final String id) {
        super(id);
    }

    /**
     * A color of 0 counts as no color.
     */
    public boolean hasColor() {
        return this.color != 0;
    }

    /**
     * Falls back to ownerAccount when displayName is null or empty, so the result can still be
     * null.
     */
    public String getLabel() {
        return this.displayName == null || this.displayName.isEmpty() ?
                this.ownerAccount : this.displayName;
    }

    @Override
    public String toString() {
        return super.toString() +
                ", name=" + this.displayName +
                ", color=" + this.color +
                ", visible=" + this.visible +
                ", ownerAccount=" + this.ownerAccount +
                ", isPrimary=" + this.primary;
    }
}
