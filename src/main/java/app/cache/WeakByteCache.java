package app.cache;

import java.lang.ref.WeakReference;

/**
 * Keeps the computed bytes only weakly reachable, so they can be reclaimed and recomputed on demand.
 */
abstract class WeakByteCache extends ByteHolder {

    private static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);

    private WeakReference<byte[]> bytesRef = EMPTY_REF;

    WeakByteCache(byte[] data) {
        super(data);
    }

    @Override
    final byte[] getBytes() {
        byte[] bytes;

        // Locking lets concurrent callers share one computed array rather than each running
        // computeBytes while the reference is cleared.
        synchronized (this) {
            bytes = bytesRef.get();
            if (bytes == null) {
                bytes = computeBytes();
                bytesRef = new WeakReference<byte[]>(bytes);
            }
        }

        // The local variable is a strong reference, so the returned array stays usable even if the
        // cache entry is reclaimed.
        return bytes;
    }

    protected abstract byte[] computeBytes();

}
