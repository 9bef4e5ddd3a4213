package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Data source that supports reading a part of it via a starting offset and a length to read.
 */
public abstract class SliceableSource implements Closeable {

	/**
	 * Returns length of the source information in bytes.
	 */
	public abstract long length();

	/**
	 * Opens a stream that reads the given number of bytes of the source information,
	 * beginning at the given offset.
	 */
	protected abstract InputStream openSlice(long start, long length) throws IOException;

	/**
	 * Opens a stream that points to the beginning of the source information
	 * and allows to read the whole source information.
	 * <p>
	 * Caller is responsible for closing the returned stream.
	 */
	public final synchronized InputStream openStream() throws IOException {
		// The whole source is the slice starting at offset 0 and spanning length() bytes;
		// synchronized keeps the length read and the open under this object's lock.
		return openSlice(0, this.length());
	}
}
