package org.ixnotro.calendar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.calendar3.CalendarReader;
import app.calendar3.MonthCache;
import calendar.data.Month;
import calendar.data.MonthPage;
import calendar.data.Page;
import util.CalendarUtils;

/**
 * The launcher: one month a page, swiped a month back or forward. startIndex is the julian day
 * that starts the month of the middle page.
 */
public class MonthActivity extends DayPagerActivity<Month> {

    @SuppressLint("SimpleDateFormat")
    private final DateFormat titleFormat = new SimpleDateFormat("MMMM yyyy");

    @Override
    protected void onCreate(Bundle state) {
        pageLayout = R.layout.month_page;
        for (int i = 0; i < pageViews.length; i++) {
            pageViews[i] = new MonthPage(i, this);
        }
        pageList = new MonthCache(this);
        startIndex = firstDayOfMonth(getIntent().getIntExtra("day", getTodayIndex()), 0);
        super.onCreate(state);
        if (!hasCalendarPermissions()) {
            requestPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.POST_NOTIFICATIONS}
                    : new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                    requestCode);
        }
    }

    /**
     * The julian day that starts the month lying the given number of months from julianDay's.
     */
    private static int firstDayOfMonth(int julianDay, int months) {
        Calendar c = CalendarUtils.toCalendar(julianDay);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return CalendarUtils.getJulianDay(c.getTimeInMillis());
    }

    /**
     * The month shown at that page; page 1 shows the month of startIndex.
     */
    public Month getDay(int position) {
        return pageList.get(firstDayOfMonth(startIndex, position - 1));
    }

    @Override
    protected String getPageTitle(int position) {
        return titleFormat.format(CalendarUtils.toCalendar(firstDayOfMonth(startIndex, position - 1)).getTime());
    }

    @Override
    protected void onPageSettled(int direction) {
        startIndex = firstDayOfMonth(startIndex, direction);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.month, menu);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(code, permissions, results);
        if (code == requestCode && hasCalendarPermissions()) {
            calendarCache = new CalendarReader(this);
            reload();
        }
    }

    /**
     * A child screen may have changed events, calendars or the country: read them again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (calendarCache != null) {
            calendarCache = new CalendarReader(this);
        }
        reload();
    }

    /**
     * Drops the cached months and the pages' views, so they are built anew with the current
     * events and settings.
     */
    private void reload() {
        pageList = new MonthCache(this);
        for (Page page : pageViews) {
            page.reset();
        }
        adapter.notifyDataSetChanged();
    }
}
