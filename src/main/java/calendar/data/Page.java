/*
 * Contract for a pager page that binds, titles, scrolls, redraws and resets a view.
 */
package calendar.data;

import android.view.View;

public interface Page {
    View getView();
    void invalidateViews();
    void scrollTo(int y);
    void setTitle(String title);
    void bindView(View view);
    void reset();
}
