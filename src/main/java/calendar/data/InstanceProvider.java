package calendar.data;

/**
 * Provides an instance of an event.
 */
public interface InstanceProvider {
    /**
     * Returns the event instance this provider supplies.
     */
    EventInstance getInstance();
}
