/*
 * Exercises the single-day screen: title and scroll position from the intent extras, hour labels,
 * shading of past days, event layout in the hour grid and the all-day strip, hit testing of
 * touches and paging by swipe. Static helpers open the screen, find the grid and strip of the
 * shown page, synthesise touches and read which screen was started; EventScreensTest reuses them.
 * Drawn replaces painting with a Canvas that records texts, rounded boxes and rectangles, so
 * assertions check what a view drew, and tests construct it before touching so the view has drawn
 * once.
 */
package org.ixnotro.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.CalendarFixture.julian;
import static testing.CalendarFixture.millis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.calendar2.CalendarPrefs;
import app.calendar3.EventReader;
import calendar.data.EventInstance;
import testing.CalendarFixture;
import util.CalendarUtils;

@RunWith(RobolectricTestRunner.class)
public class DayActivityTest {

    /**
     * A date far in the future, so the day is never shaded as past;
     * pastDaysAreShadedFutureDaysAreNot relies on that.
     */
    static final int DAY = julian(2099, 7, 15);

    private final CalendarFixture fixture = new CalendarFixture();
    /**
     * JUnit makes a new test instance per test, so every test gets its own fixture with one
     * visible calendar, and this id refers to it.
     */
    private final int calendar = fixture.addCalendar("Home", 0xFF3F8FD2, true);

    @After
    public void tearDown() {
        fixture.close();
    }

    /** The day screen as MonthActivity opens it, on a julian day and an hour. */
    static DayActivity openDay(CalendarFixture fixture, int day, int hour) {
        // "day" is a julian day and "hour" the hour to scroll to, the same extras MonthActivity is
        // expected to send.
        Intent intent = new Intent(fixture.app, DayActivity.class).putExtra("day", day).putExtra("hour", hour);
        return Robolectric.buildActivity(DayActivity.class, intent).setup().get();
    }

    static View grid(DayActivity activity) {
        // Index 1 of pageViews is the page the pager shows; swipeMovesADayForwardAndBack checks
        // the pager returns to item 1 after moving.
        return activity.pageViews[1].getView().findViewById(R.id.grid);
    }

    static View strip(DayActivity activity) {
        return activity.pageViews[1].getView().findViewById(R.id.all_day);
    }

    /** Puts the finger down on `view` in the middle of column `column` of `count`, at that hour of the grid. */
    static void touch(View view, int column, int count, float hour) {
        // The day_left strip holds the hour labels, so columns split only the remaining width; for
        // width 480, left 60, column 1 of 2: x = 60 + 420 * 1.5 / 2 = 375.
        int left = view.getResources().getDimensionPixelSize(R.dimen.day_left);
        float x = left + (view.getWidth() - left) * (column + 0.5f) / count;
        // Only ACTION_DOWN is sent; the following performClick or performLongClick acts on this
        // point, and y maps hours linearly, so 10.25 on a 2400 px grid is 1025 px.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, hour * view.getHeight() / 24, 0));
    }

    /** The screen `activity` started for a result, checked to be `screen`. */
    static Intent started(Activity activity, Class<?> screen) {
        // The next started intent is taken from the shadow's queue, so each call consumes one;
        // that lets later asserts see null when nothing new started.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static EventInstance opened(DayActivity activity) {
        // The shown event travels as the Serializable "instance" extra.
        return (EventInstance) started(activity, EventActivity.class).getSerializableExtra("instance");
    }

    /** An all-day event on one day, as the edit screen saves it (UTC midnights). */
    static void addAllDay(CalendarFixture fixture, int calendar, String title, int year, int month, int day) {
        // Begin equals end: a one-day all-day event stores its last day's UTC midnight as the end.
        long midnight = CalendarFixture.utcMidnight(year, month, day);
        EventInstance event = CalendarFixture.event(calendar, title, midnight, midnight);
        event.allDay = true;
        new EventReader(fixture.app).insertEvent(event);
    }

    /** Draws a view and records its texts, event boxes and plain rectangles (by colour). */
    static final class Drawn extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<RectF> boxes = new ArrayList<>();
        final Map<Integer, RectF> rects = new HashMap<>();

        Drawn(View view) {
            // A 1x1 bitmap is enough because only the recorded calls matter; other drawing goes to
            // this tiny bitmap.
            super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            view.draw(this);
        }

        @Override public void drawText(String text, float x, float y, Paint paint) { texts.add(text); }
        /**
         * The rectangle is copied so later changes to the passed object cannot alter what was
         * recorded.
         */
        @Override public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) { boxes.add(new RectF(rect)); }
        /**
         * Rectangles are keyed by paint colour, so only the last rectangle of each colour is kept,
         * and a missing colour yields null.
         */
        @Override public void drawRect(float l, float t, float r, float b, Paint paint) { rects.put(paint.getColor(), new RectF(l, t, r, b)); }
    }

    private static void assertTitleIs(DayActivity activity, int day) {
        String title = ((TextView) activity.pageViews[1].getView().findViewById(R.id.text_title)).getText().toString();
        // The title must start with the full weekday name and contain the year, both formatted in
        // the default locale.
        assertTrue(title, title.startsWith(new SimpleDateFormat("EEEE").format(CalendarUtils.toCalendar(day).getTime())));
        assertTrue(title, title.contains(new SimpleDateFormat("yyyy").format(CalendarUtils.toCalendar(day).getTime())));
    }

    @Test
    public void opensOnTheDayExtraWithItsTitleAndScrollsToTheHourExtra() {
        DayActivity activity = openDay(fixture, DAY, 10);

        assertTitleIs(activity, DAY);
        View grid = grid(activity);
        // The grid is drawn before the scroll is read; the expected scroll is 1.5 hours above the
        // hour extra, 8.5 hours for hour 10, for example 850 px on a 2400 px grid.
        new Drawn(grid);
        assertEquals((int) (8.5 * grid.getHeight() / 24), ((View) grid.getParent()).getScrollY());
    }

    @Test
    public void hourLabelsFollowTheTwelveOrTwentyFourHourSetting() {
        CalendarPrefs prefs = new CalendarPrefs(fixture.app);
        prefs.setIs24Hour(true);
        View grid = grid(openDay(fixture, DAY, 8));
        List<String> labels = new Drawn(grid).texts;
        // The 23 labels run from hour 1 to 23, so label i shows hour i + 1 and midnight has none.
        assertEquals(List.of("01:00", "12:00", "13:00", "23:00"), List.of(labels.get(0), labels.get(11), labels.get(12), labels.get(22)));

        // The preference changes without reopening the screen; the next draw must already use the
        // 12-hour labels.
        prefs.setIs24Hour(false);
        labels = new Drawn(grid).texts;
        assertEquals(List.of("01am", "11am", "12pm", "01pm", "11pm"),
                List.of(labels.get(0), labels.get(10), labels.get(11), labels.get(12), labels.get(22)));
    }

    @Test
    public void pastDaysAreShadedFutureDaysAreNot() {
        int shade = Color.rgb(24, 24, 24);
        View past = grid(openDay(fixture, julian(2001, 7, 11), 8));
        // Past days are covered by a rectangle in this colour from day_left to the grid's bottom;
        // the future DAY has none.
        RectF rect = new Drawn(past).rects.get(shade);
        assertEquals(past.getHeight(), rect.bottom, 0);
        assertEquals(past.getResources().getDimensionPixelSize(R.dimen.day_left), rect.left, 0);

        assertNull(new Drawn(grid(openDay(fixture, DAY, 8))).rects.get(shade));
    }

    @Test
    public void overlappingEventsSitSideBySideAndAllDayOrMultiDayOnesInTheStrip() {
        fixture.addEvent(calendar, "Standup", millis(2099, 7, 15, 9, 0), millis(2099, 7, 15, 10, 0));
        fixture.addEvent(calendar, "Review", millis(2099, 7, 15, 9, 30), millis(2099, 7, 15, 10, 30));
        fixture.addEvent(calendar, "Lunch", millis(2099, 7, 15, 12, 0), millis(2099, 7, 15, 13, 0));
        fixture.addEvent(calendar, "Night train", millis(2099, 7, 15, 22, 0), millis(2099, 7, 16, 6, 0));
        addAllDay(fixture, calendar, "Holiday", 2099, 7, 15);
        DayActivity activity = openDay(fixture, DAY, 8);

        Drawn grid = new Drawn(grid(activity));
        // The first 23 texts are the hour labels, so event titles begin at index 23; Night train
        // crosses midnight and Holiday is all-day, so neither is drawn in the grid.
        assertEquals(List.of("Standup", "Review", "Lunch"), grid.texts.subList(23, grid.texts.size()));
        RectF standup = grid.boxes.get(0), review = grid.boxes.get(1), lunch = grid.boxes.get(2);
        // Standup and Review overlap from 9:30 to 10:00, so each takes half the width side by
        // side; Lunch overlaps nothing, starts at Standup's left edge and spans more than both.
        assertTrue(standup.right <= review.left);
        assertEquals(standup.width(), review.width(), 1);
        assertEquals(standup.left, lunch.left, 0);
        assertTrue(lunch.width() > 2 * standup.width());
        float hour = grid(activity).getHeight() / 24f;
        // Lunch's top must sit at 12 hours down the grid, within a tenth of an hour.
        assertEquals(12 * hour, lunch.top, hour / 10);

        Drawn strip = new Drawn(strip(activity));
        // The strip draws the all-day Holiday before the overnight Night train, each in its own
        // box.
        assertEquals(List.of("Holiday", "Night train"), strip.texts);
        assertEquals(2, strip.boxes.size());
    }

    @Test
    public void theTouchPointFindsTheEventInItsColumnAndTime() {
        fixture.addEvent(calendar, "Standup", millis(2099, 7, 15, 9, 0), millis(2099, 7, 15, 10, 0));
        fixture.addEvent(calendar, "Review", millis(2099, 7, 15, 9, 30), millis(2099, 7, 15, 10, 30));
        DayActivity activity = openDay(fixture, DAY, 8);
        View grid = grid(activity);
        new Drawn(grid);

        // Column 1 at 10.25 lies inside Review (9:30 to 10:30), and column 0 at 9.25 inside
        // Standup.
        touch(grid, 1, 2, 10.25f);
        grid.performClick();
        assertEquals("Review", opened(activity).title);
        touch(grid, 0, 2, 9.25f);
        grid.performClick();
        assertEquals("Standup", opened(activity).title);
        // beside Standup, before Review starts: nothing there
        touch(grid, 1, 2, 9.25f);
        grid.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // on the hour labels left of Standup: nothing there either
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 9.25f * grid.getHeight() / 24, 0));
        grid.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void swipeMovesADayForwardAndBack() {
        fixture.addEvent(calendar, "Tomorrow", millis(2099, 7, 16, 9, 0), millis(2099, 7, 16, 10, 0));
        DayActivity activity = openDay(fixture, DAY, 8);
        ViewPager pager = activity.findViewById(R.id.viewpager);

        // Page 2 is the next day; after each swipe the pager is expected back on item 1, so two
        // swipes to page 0 step back two days, from DAY + 1 to DAY - 1.
        swipe(pager, 2);
        assertEquals(DAY + 1, activity.getDay(1).getDay());
        assertTitleIs(activity, DAY + 1);
        assertTrue(new Drawn(grid(activity)).texts.contains("Tomorrow"));

        swipe(pager, 0);
        swipe(pager, 0);
        assertEquals(DAY - 1, activity.getDay(1).getDay());
        assertEquals(1, pager.getCurrentItem());
    }

    /** A swipe to `page`: the pager settles over the next frames, then goes idle. */
    private static void swipe(ViewPager pager, int page) {
        pager.setCurrentItem(page);
        // The clock moves a second so the pager's scroll animation is over when computeScroll
        // runs; idleFor then runs the main looper's pending tasks for 20 ms of simulated time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
