package app.io;

/**
 * Creates a new object on each call.
 */
public interface ObjectFactory {
	Object create();
}
