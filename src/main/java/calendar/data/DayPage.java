/*
 * Day pager page. On bind it hooks the day grid and the all-day strip to this page. getDay asks
 * the activity for the Day at this page's position each time instead of storing it.
 */
package calendar.data;

import android.view.View;

import org.ixnotro.calendar.DayActivity;
import org.ixnotro.calendar.R;
import org.ixnotro.calendar.view.AllDayEventsView;
import org.ixnotro.calendar.view.DayView;

public class DayPage extends BasePage {

    private DayView dayView;
    private AllDayEventsView allDayView;
    private DayActivity activity;

    public DayPage(final int index, final DayActivity activity) {
        super(index);
        this.activity = activity;
    }

    @Override
    public void invalidateViews() {
        super.invalidateViews();
        // The all-day view is null until bindView has run.
        if (this.allDayView != null) {
            this.allDayView.invalidate();
        }
    }

    @Override
    public void bindView(final View view) {
        super.bindView(view);
        // This is the same R.id.grid view that BasePage keeps as gridView. The layout must contain
        // it and R.id.all_day, or setPage is called on null.
        this.dayView = view.findViewById(R.id.grid);
        this.dayView.setPage(this);
        this.allDayView = view.findViewById(R.id.all_day);
        this.allDayView.setPage(this);
    }

    public Day getDay() {
        return this.activity.getDay(this.position);
    }
}
