/*
 * Shared base for pager pages. bindView looks up the scroll, title and grid views inside an
 * inflated layout and keeps them, and the other methods act on those references. bindView must run
 * before setTitle, which uses titleView directly.
 */
package calendar.data;

import android.view.View;
import android.widget.TextView;

import org.ixnotro.calendar.R;
import org.ixnotro.calendar.view.SynchronizedScrollView;

public abstract class BasePage implements Page {

    /**
     * Index of this page, which subclasses pass to their activity to fetch the data shown.
     */
    protected int position;
    private View view;
    private View gridView;
    protected SynchronizedScrollView scrollView;
    protected TextView titleView;

    public BasePage(int position) {
        this.position = position;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void invalidateViews() {
        // Before any bind or after reset there is no layout, so nothing is redrawn.
        if (view == null) {
            return;
        }
        view.invalidate();
        scrollView.invalidate();
        gridView.invalidate();
    }

    @Override
    public void scrollTo(final int y) {
        if (scrollView != null) {
            scrollView.scrollTo(0, y);
        }
    }

    @Override
    public void setTitle(final String title) {
        titleView.setText(title);
    }

    @Override
    public void bindView(final View view) {
        this.view = view;
        this.scrollView = view.findViewById(R.id.scroll);
        // A layout without the scroll view fails here, at bind time.
        if (scrollView == null) throw new IllegalArgumentException("must provide a layout with a SynchronizedScrollView identified with R.id.scroll");
        this.titleView = view.findViewById(R.id.text_title);
        if (this.titleView == null) throw new IllegalArgumentException("must provide a layout with a TextView identified with R.id.text_title");
        this.gridView = view.findViewById(R.id.grid);
    }

    @Override
    public void reset() {
        // Only the root is cleared; the child references stay until the next bindView replaces
        // them.
        this.view = null;
    }
}
