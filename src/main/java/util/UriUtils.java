package util;

import android.content.ContentUris;
import android.net.Uri;

public final class UriUtils {

    private UriUtils() {}

    /**
     * The id that ends a new row's uri, 0 when the insert gave no uri.
     */
    public static int getIdFromUri(Uri uri) {
        return uri == null ? 0 : (int) ContentUris.parseId(uri);
    }
}
