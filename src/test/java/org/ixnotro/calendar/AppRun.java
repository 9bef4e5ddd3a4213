/*
 * Drives the month screen once in a simulated Android runtime and reports what it showed. The
 * single test registers the calendar provider, grants permissions and sets the optional country
 * preference. It then inserts one calendar and stores each event that readEvents parses from the
 * text file, all before MonthActivity is built, so the events are already stored when the screen
 * opens on the first day of the chosen month. Finally it draws the window into a PNG and prints
 * the page title and one line per day of that month, with any holiday text and the day's events.
 */
package org.ixnotro.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CalendarContract;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.calendar.LunarHelper;
import app.calendar2.CalendarPrefs;
import app.calendar3.EventReader;
import calendar.data.EventInstance;
import calendar.data.Month;
import calendarprovider.CalendarProvider;
import util.CalendarUtils;
import util.UriUtils;

/**
 * Starts the app as its host would: `mvn -q test -Dtest=AppRun` (not named like a test, so a
 * plain `mvn test` skips it). It registers the calendar-provider stand-in, grants the calendar
 * permissions, fills the provider with one calendar and the events of a text file
 * (-Devents=FILE, default stubs/sample-events.txt), launches MonthActivity on -Dmonth=YYYY-MM
 * (default: the first event's month), writes target/app-run/month.png and prints the page title
 * and each day's events. -Dcountry=N stores the holiday country first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppRun {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the provider and registers it under the platform CalendarContract
        // authority, so content resolver calls on CalendarContract URIs in this process reach it.
        CalendarProvider provider = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // Both permissions are granted on the application's shadow, so calendar permission checks
        // made by the app succeed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        if (System.getProperty("country") != null) {
            // Any value that is not an integer makes parseInt throw NumberFormatException, which
            // ends the run before anything is inserted.
            new CalendarPrefs(app).setCountry(Integer.parseInt(System.getProperty("country")));
        }

        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, "Personal");
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Personal");
        // The colour is opaque ARGB; VISIBLE 1 marks the calendar as shown.
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF3F8FD2);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, "me@example.org");
        // The insert returns the new row's URI; the numeric id taken from it is stamped on every
        // parsed event, so all events belong to this calendar.
        int calendarId = UriUtils.getIdFromUri(app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, calendar));

        // A relative path is resolved against the working directory, normally the project root
        // when run through Maven.
        File file = new File(System.getProperty("events", "stubs/sample-events.txt"));
        List<EventInstance> events = readEvents(file, calendarId);
        EventReader reader = new EventReader(app);
        for (EventInstance event : events) {
            reader.insertEvent(event);
        }

        // The month is chosen in this order: the -Dmonth value, else the first event's begin, else
        // the current time that Calendar.getInstance holds.
        String month = System.getProperty("month");
        Calendar first = Calendar.getInstance();
        if (month != null) {
            first.setTime(new SimpleDateFormat("yyyy-MM", Locale.US).parse(month));
        } else if (!events.isEmpty()) {
            first.setTimeInMillis(events.get(0).begin);
        }
        // Only year and month are kept, with day 1 at local midnight, so the time of day is
        // dropped: a first event at 2099-07-15 09:00 gives the julian day of 2099-07-01.
        int startDay = CalendarUtils.getJulianDay(new java.util.GregorianCalendar(
                first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1).getTimeInMillis());

        Intent intent = new Intent(app, MonthActivity.class).putExtra("day", startDay);
        // setup() takes the activity through create, start, resume and making it visible, so its
        // views are laid out before the window is drawn.
        MonthActivity activity = Robolectric.buildActivity(MonthActivity.class, intent).setup().get();

        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view, whose size comes from the w400dp-h800dp
        // qualifiers; NATIVE graphics mode lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File picture = new File("target/app-run/month.png");
        // mkdirs creates target/app-run when missing; its result is ignored because an existing
        // directory is fine.
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Index 1 of pageViews is the page this program treats as the shown one; getDay(1) below
        // reads the month for the same page.
        View page = activity.pageViews[1].getView();
        System.out.println(((TextView) page.findViewById(R.id.text_title)).getText());
        Month shown = activity.getDay(1);
        Calendar day = CalendarUtils.toCalendar(shown.getStartDay());
        LunarHelper lunar = new LunarHelper(activity);
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE dd", Locale.US);
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SparseArray<List<EventInstance>> byDay = shown.eventsByDay;
        // The loop covers every day of the shown month, up to its actual length, for example 28
        // days for February 2023.
        for (int d = 1; d <= day.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            StringBuilder line = new StringBuilder(dayFormat.format(day.getTime()));
            // The month is passed as Calendar gives it, zero-based, and the day as d - 1, so both
            // are zero-based here; a null result means no holiday text.
            String holiday = lunar.getLunarText(day.get(Calendar.YEAR), day.get(Calendar.MONTH), d - 1);
            if (holiday != null) line.append("  [").append(holiday).append(']');
            // eventsByDay is keyed by day of month; get returns null for a day with no events,
            // which the null check skips.
            List<EventInstance> list = byDay.get(d);
            if (list != null) {
                for (EventInstance e : list) {
                    // Timed events print as local HH:mm spans, for example "  09:00-10:00
                    // Standup"; all-day events print "all day" instead.
                    line.append("  ").append(e.allDay ? "all day" : hourFormat.format(e.begin) + "-" + hourFormat.format(e.end))
                            .append(' ').append(e.title);
                }
            }
            System.out.println(line);
        }
        System.out.println("picture: " + picture.getAbsolutePath());
        provider.shutdown();
    }

    /**
     * Lines "start | end | title"; a bare date makes an all-day event, whose times are UTC
     * midnights and whose end is its last day.
     */
    private static List<EventInstance> readEvents(File file, int calendarId) throws Exception {
        // Timed lines are read in the default time zone, date-only lines in UTC, matching the
        // all-day convention in the comment above.
        SimpleDateFormat timed = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        SimpleDateFormat allDay = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        allDay.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<EventInstance> events = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            // Blank lines are skipped; a comment must start with # in the first column, since
            // startsWith is checked on the untrimmed line.
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            // The split is on a literal pipe; a line with fewer than three fields throws
            // ArrayIndexOutOfBoundsException and stops the run.
            String[] fields = line.split("\\|");
            EventInstance event = new EventInstance();
            String start = fields[0].trim();
            // Exactly ten characters means "yyyy-MM-dd", so "2099-07-15" is all-day and
            // "2099-07-15 09:00" is timed; the end is parsed with the format chosen by the start.
            event.allDay = start.length() == 10;
            SimpleDateFormat format = event.allDay ? allDay : timed;
            // A malformed date throws ParseException, which propagates out of the test.
            event.begin = format.parse(start).getTime();
            event.end = format.parse(fields[1].trim()).getTime();
            event.title = fields[2].trim();
            event.calendarId = calendarId;
            events.add(event);
        }
        return events;
    }
}
