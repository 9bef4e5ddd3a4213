package org.ixnotro.calendar;

import android.content.Intent;
import android.os.Bundle;

import app.calendar3.DayCache;
import calendar.data.Day;
import calendar.data.DayPage;
import util.CalendarUtils;

/**
 * One day a page, swiped a day back or forward. startIndex is the julian day of the middle page.
 */
public class DayActivity extends DayPagerActivity<Day> {

    /**
     * The hour DayView scrolls to; 0 scrolls to the current hour.
     */
    public int hour;

    @Override
    protected void onCreate(Bundle state) {
        pageLayout = R.layout.day_page;
        for (int i = 0; i < pageViews.length; i++) {
            pageViews[i] = new DayPage(i, this);
        }
        pageList = new DayCache(this);
        startIndex = getIntent().getIntExtra("day", getTodayIndex());
        hour = getIntent().getIntExtra("hour", 0);
        super.onCreate(state);
    }

    public Day getDay(int position) {
        return pageList.get(startIndex + position - 1);
    }

    @Override
    protected String getPageTitle(int position) {
        return prefs.formatDayAndDate(CalendarUtils.toCalendar(startIndex + position - 1).getTime());
    }

    @Override
    protected void onPageSettled(int direction) {
        startIndex += direction;
    }

    /**
     * An event was opened, edited or deleted: read the days again, and let the month know.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            pageList = new DayCache(this);
            setResult(RESULT_OK);
        }
    }
}
