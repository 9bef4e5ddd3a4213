package util;

import android.text.format.DateUtils;
import android.text.format.Time;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Day arithmetic shared by the readers and the views. A julian day is the day number of
 * Time.getJulianDay in the local time zone; all-day times are UTC midnights.
 */
public final class CalendarUtils {

    private CalendarUtils() {}

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static int getJulianDay(long millis) {
        long gmtOffSeconds = TimeZone.getDefault().getOffset(millis) / 1000;
        return Time.getJulianDay(millis, gmtOffSeconds);
    }

    public static int todayIndex() {
        return getJulianDay(nowMillis());
    }

    /**
     * Local midnight of the given julian day.
     */
    public static Calendar toCalendar(int julianDay) {
        Calendar c = new GregorianCalendar();
        c.clear();
        c.set(1970, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_MONTH, julianDay - Time.EPOCH_JULIAN_DAY);
        return c;
    }

    public static Calendar getCalendar(long millis) {
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(millis);
        return c;
    }

    public static int getMonthLength(int julianDay) {
        return toCalendar(julianDay).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameDay(long a, long b) {
        return getJulianDay(a) == getJulianDay(b);
    }

    public static boolean isWeekend(Calendar c) {
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
    }

    public static int getWeekNumber(Calendar c) {
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * The UTC midnight that starts the UTC day of the given time.
     */
    public static long adjustAllDay(long millis) {
        return millis - Math.floorMod(millis, DateUtils.DAY_IN_MILLIS);
    }

    public static boolean isAllDay(long millis) {
        return Math.floorMod(millis, DateUtils.DAY_IN_MILLIS) == 0;
    }

    public static int getHour(long millis) {
        return getCalendar(millis).get(Calendar.HOUR_OF_DAY);
    }

    public static boolean isTomorrow(long millis) {
        return getJulianDay(millis) == todayIndex() + 1;
    }
}
