/*
 * Tests SourceSlice, a view of a range of a SliceableSource. Its length and reads are relative to
 * the slice start, slices can be nested, bounds are clamped to the parent, and closing a slice
 * leaves the parent open. BytesSource holds the ten ASCII digits, so each character is the digit
 * of its own offset and the expected strings are easy to read.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SourceSliceTest {

    /** The caller's part: a source over bytes that knows whether it was closed. */
    private static final class BytesSource extends SliceableSource {
        final byte[] bytes = "0123456789".getBytes(StandardCharsets.US_ASCII);
        boolean closed;

        @Override
        public long length() {
            return bytes.length;
        }

        @Override
        protected InputStream openSlice(long start, long length) {
            return new ByteArrayInputStream(bytes, (int) start, (int) length);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    private static String read(SliceableSource source) throws IOException {
        try (InputStream in = source.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        }
    }

    @Test
    public void readsItsPartWithOffsetsRelativeToTheSliceAndLeavesTheParentOpen() throws IOException {
        BytesSource parent = new BytesSource();
        SourceSlice slice = new SourceSlice(parent, 2, 5);

        assertEquals(5, slice.length());
        assertEquals("23456", read(slice));
        // Offsets of a nested slice count from the outer slice: offset 1 of "23456" is '3', and
        // two bytes from there give "34".
        assertEquals("34", read(new SourceSlice(slice, 1, 2)));
        slice.close();
        assertFalse(parent.closed);
        assertEquals("0123456789", read(parent));
    }

    @Test
    public void clampsItsBoundsToTheParent() throws IOException {
        BytesSource parent = new BytesSource();

        // Start 8 with length 5 would run to 13, so it is cut at the parent's end and gives "89".
        // Start -3 with length 4 gives "0123", so the start moves to 0 and the length is kept.
        // Start 12 lies past the end, so the length is 0. The inner slice covers 2 to 7 of the
        // parent, so its offset 3 is parent offset 5 and length 10 is cut to "56".
        assertEquals("89", read(new SourceSlice(parent, 8, 5)));
        assertEquals("0123", read(new SourceSlice(parent, -3, 4)));
        assertEquals(0, new SourceSlice(parent, 12, 3).length());
        assertEquals("56", read(new SourceSlice(new SourceSlice(parent, 2, 5), 3, 10)));
    }
}
