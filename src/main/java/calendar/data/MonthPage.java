/*
 * Month pager page that hooks its MonthView to itself and fetches the Month for its position from
 * the activity.
 */
package calendar.data;

import android.view.View;

import java.util.Calendar;

import util.CalendarUtils;
import org.ixnotro.calendar.MonthActivity;
import org.ixnotro.calendar.R;
import org.ixnotro.calendar.view.MonthView;

public class MonthPage extends BasePage {

    private MonthView monthView;
    private MonthActivity activity;

    public MonthPage(int index, MonthActivity activity) {
        super(index);
        this.activity = activity;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        this.monthView = view.findViewById(R.id.grid);
        this.monthView.setPage(this);
    }

    public int getScrollDay() {
        int day = activity.getIntent().getIntExtra("day-for-scroll", -1);
        // A missing extra gives the -1 default, so zero or a negative value means there is no
        // scroll day.
        if (day <= 0) return -1;
        // The stored value is turned into a Calendar, and only its day of the month is returned.
        return CalendarUtils.toCalendar(day).get(Calendar.DAY_OF_MONTH);
    }

    public Month getMonth() {
        if (! this.activity.hasCalendarPermissions()) {
            // Without calendar permissions an empty Month is shown instead of querying the
            // activity.
            return new Month(0, 31);
        }
        return this.activity.getDay(this.position);
    }
}
