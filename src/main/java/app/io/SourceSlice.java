package app.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Provides read access to just a part of a given source information that is defined via
 * a start position and a length.
 * <p>
 * Logically, the slice behaves just like a separate source object.
 * However, physically the slice reads its information from the given parent source.
 */
public final class SourceSlice extends SliceableSource {

	private final SliceableSource	source;
	private final long				start;
	private final long				end;

	public SourceSlice(SliceableSource source, long start, long length) {
		this.source = source;
		// Both bounds are clamped to 0..source.length(), e.g. a 100-byte parent with start 90 and
		// length 20 gives end 100 and a 10-byte slice.
		this.start = clamp(start);
		this.end = clamp(this.start + length);
	}

	private final long clamp(long pos) {
		if (pos < 0) {
			return 0;
		}
		if (pos > this.source.length()) {
			return this.source.length();
		}
		return pos;
	}

	@Override
	public final long length() {
		return this.end - this.start;
	}

	/**
	 * Closing a slice does nothing, so the parent source stays open.
	 */
	@Override
	public final void close() {
	}

	@Override
	protected final InputStream openSlice(long relativeStart, long relativeLength) throws IOException {
		// Relative offsets are shifted by this slice's start before reaching the parent.
		long absoluteStart = this.clamp(this.start + relativeStart);
		long absoluteEnd = this.clamp(absoluteStart + relativeLength);
		return this.source.openSlice(absoluteStart, absoluteEnd - absoluteStart);
	}
}
