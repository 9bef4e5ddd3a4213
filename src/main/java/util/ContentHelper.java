/*
 * Each overload casts the found view to TextView, so the id must name one.
 */
package util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Sets the text of a TextView found by id.
 */
public final class ContentHelper {

    private ContentHelper() {}

    public static void setText(View root, int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Takes a string resource id, which TextView.setText resolves.
     */
    public static void setText(Activity activity, int id, int stringRes) {
        ((TextView) activity.findViewById(id)).setText(stringRes);
    }
}
