/*
 * Robolectric tests that run MonthActivity on a calendar provider seeded through CalendarFixture
 * and judge it by the page in pageViews[1]: its title, its events grouped by day of month and the
 * pixels of its drawn grid. setUp resets the country to 0 and adds one visible calendar coloured
 * 0xFF2266CC before each test, and tearDown shuts the provider down. Other tests cover the
 * permission request, swiping, tapping a day, the menu and the reload after Settings returns.
 */
package org.ixnotro.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.CalendarFixture.julian;
import static testing.CalendarFixture.millis;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.calendar2.CalendarPrefs;
import app.calendar3.CalendarReader;
import calendar.data.CalendarInfo;
import calendar.data.EventInstance;
import calendar.data.MonthPage;
import testing.CalendarFixture;

/**
 * Native graphics make view.draw render real pixels, which the grid tests read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonthActivityTest {

    private CalendarFixture fixture;
    private int calendarId;

    @Before
    public void setUp() {
        fixture = new CalendarFixture();
        new CalendarPrefs(fixture.app).setCountry(0);
        calendarId = fixture.addCalendar("Work", 0xFF2266CC, true);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views are laid out before the tests measure or draw them.
     */
    private MonthActivity launch(int year, int month) {
        Intent intent = new Intent(fixture.app, MonthActivity.class).putExtra("day", julian(year, month, 10));
        return Robolectric.buildActivity(MonthActivity.class, intent).setup().get();
    }

    /**
     * Index 1 is read as the page on screen: the swipe test expects it to show the month swiped
     * to.
     */
    private static String title(MonthActivity activity) {
        return ((TextView) activity.pageViews[1].getView().findViewById(R.id.text_title)).getText().toString();
    }

    private static String monthName(int year, int month) {
        return new SimpleDateFormat("MMMM yyyy").format(new java.util.Date(millis(year, month, 1, 12, 0)));
    }

    private static List<EventInstance> eventsOn(MonthActivity activity, int dayOfMonth) {
        return ((MonthPage) activity.pageViews[1]).getMonth().eventsByDay.get(dayOfMonth);
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void opensOnTheMonthOfTheDayExtraWithItsEvents() {
        fixture.addEvent(calendarId, "Dentist", millis(2023, 5, 2, 9, 0), millis(2023, 5, 2, 10, 0));
        fixture.addEvent(calendarId, "Trip", millis(2023, 5, 29, 9, 0), millis(2023, 5, 31, 10, 0));
        fixture.addEvent(calendarId, "Night train", millis(2023, 5, 31, 22, 0), millis(2023, 6, 1, 6, 0));
        MonthActivity activity = launch(2023, 5);

        assertEquals(monthName(2023, 5), title(activity));
        assertEquals("Dentist", eventsOn(activity, 2).get(0).title);
        // Trip runs from the 29th at 09:00 to the 31st at 10:00, so it is listed on the 30th, a
        // day it covers whole.
        assertEquals("Trip", eventsOn(activity, 30).get(0).title);
        // On the 31st, Trip, ending at 10:00, is index 0, and Night train, starting at 22:00 and
        // running into June, is index 1.
        assertEquals("Night train", eventsOn(activity, 31).get(1).title);
        assertNull(eventsOn(activity, 3));
    }

    @Test
    public void drawsEachEventAsABoxOfItsColourElseItsCalendarColour() {
        fixture.addEvent(calendarId, "Dentist", millis(2023, 5, 2, 9, 0), millis(2023, 5, 2, 10, 0));
        MonthActivity activity = launch(2023, 5);
        View grid = activity.pageViews[1].getView().findViewById(R.id.grid);
        // The grid is split into 31 equal rows, one per day of May, and day d is sampled at (d -
        // 1) * row + row / 2: with a 3100-pixel grid, row is 100 and day 2 is read at y = 150.
        int row = grid.getHeight() / 31;
        float density = grid.getResources().getDisplayMetrics().density;
        int boxX = (int) (grid.getResources().getDimension(R.dimen.month_left) + 10 * density);

        Bitmap bitmap = draw(grid);

        // The event has no colour of its own, so its box takes the calendar's colour; day 3 has no
        // event and must not show it.
        assertEquals(0xFF2266CC, bitmap.getPixel(boxX, row + row / 2));
        assertTrue(bitmap.getPixel(boxX, 2 * row + row / 2) != 0xFF2266CC);
    }

    @Test
    public void theFirstDayOfWeekSettingMovesSundayToItsWeeksStripe() {
        MonthActivity activity = launch(2023, 5);
        View grid = activity.pageViews[1].getView().findViewById(R.id.grid);
        int row = grid.getHeight() / 31;
        int x = grid.getWidth() / 2;
        CalendarPrefs prefs = new CalendarPrefs(fixture.app);

        // May 6, 2023 is a Saturday, May 7 a Sunday, May 8 a Monday
        prefs.setMondayFirst(true);
        // Rows 5, 6 and 7 hold May 6, 7 and 8. With Monday first, Sunday shares Saturday's stripe
        // and not Monday's; with Sunday first, it shares Monday's and not Saturday's. The grid is
        // redrawn without relaunching, so the new setting must be used at draw time.
        Bitmap mondayFirst = draw(grid);
        assertEquals(mondayFirst.getPixel(x, 5 * row + row / 2), mondayFirst.getPixel(x, 6 * row + row / 2));
        assertTrue(mondayFirst.getPixel(x, 6 * row + row / 2) != mondayFirst.getPixel(x, 7 * row + row / 2));

        prefs.setMondayFirst(false);
        Bitmap sundayFirst = draw(grid);
        assertEquals(sundayFirst.getPixel(x, 6 * row + row / 2), sundayFirst.getPixel(x, 7 * row + row / 2));
        assertTrue(sundayFirst.getPixel(x, 5 * row + row / 2) != sundayFirst.getPixel(x, 6 * row + row / 2));
    }

    @Test
    public void asksForThePermissionsThenShowsTheEventsOnceGranted() {
        fixture.addEvent(calendarId, "Dentist", millis(2023, 5, 2, 9, 0), millis(2023, 5, 2, 10, 0));
        shadowOf(fixture.app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MonthActivity activity = launch(2023, 5);
        ShadowActivity shadow = shadowOf(activity);

        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(activity.requestCode, request.requestCode);
        assertTrue(List.of(request.requestedPermissions).contains(Manifest.permission.READ_CALENDAR));
        // No events load while permission is denied, and drawing the empty grid must not throw.
        assertEquals(0, ((MonthPage) activity.pageViews[1]).getMonth().eventsByDay.size());
        draw(activity.pageViews[1].getView().findViewById(R.id.grid));

        shadowOf(fixture.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // 0 is PackageManager.PERMISSION_GRANTED; idling the main looper lets any reload the
        // activity posts finish before the check.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Dentist", eventsOn(activity, 2).get(0).title);
    }

    @Test
    public void swipingMovesAMonthForwardOrBack() {
        MonthActivity activity = launch(2023, 12);
        ViewPager pager = activity.findViewById(R.id.viewpager);

        // A negative drag moves forward, from December 2023 across the year to January 2024; two
        // positive drags then go back to November 2023.
        swipe(pager, -300);
        assertEquals(monthName(2024, 1), title(activity));
        swipe(pager, 300);
        swipe(pager, 300);
        assertEquals(monthName(2023, 11), title(activity));
    }

    /** A finger drag of the given pixels, then the pager settles as it does on screen. */
    private static void swipe(ViewPager pager, float pixels) {
        // Ten steps 10 ms apart give the drag a velocity; under Robolectric, SystemClock.sleep
        // advances the simulated clock instead of blocking.
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            SystemClock.sleep(10);
            pager.fakeDragBy(pixels / 10);
        }
        pager.endFakeDrag();
        // 100 frames of 16 ms, 1.6 s in all, let the settle scroll run to its end before the
        // looper is idled.
        for (int i = 0; i < 100; i++) {
            SystemClock.sleep(16);
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingADayOpensItInTheDayScreen() {
        MonthActivity activity = launch(2023, 5);
        View grid = activity.pageViews[1].getView().findViewById(R.id.grid);
        draw(grid);
        int row = grid.getHeight() / 31;

        // The press lands at x = 50 in the middle of the fifth row, index 4, which is May 5;
        // performClick then opens the day under that press.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 4 * row + row / 2, 0));
        grid.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(julian(2023, 5, 5), opened.getIntExtra("day", 0));
    }

    @Test
    public void menuOpensSettingsAndRating() {
        MonthActivity activity = launch(2023, 5);

        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.review);
        assertEquals(RateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChildScreensChangesShowOnReturn() {
        fixture.addEvent(calendarId, "Dentist", millis(2023, 5, 2, 9, 0), millis(2023, 5, 2, 10, 0));
        MonthActivity activity = launch(2023, 5);
        View grid = activity.pageViews[1].getView().findViewById(R.id.grid);
        // The calendar is hidden and the country changed while the month screen is open, so only a
        // reload can show either change.
        CalendarReader calendars = new CalendarReader(fixture.app);
        CalendarInfo work = calendars.getCalendar(calendarId);
        work.visible = false;
        calendars.updateVisible(work);
        new CalendarPrefs(fixture.app).setCountry(1);

        shadowOf(activity).clickMenuItem(R.id.settings);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // 99 is the result code that SettingsActivityTest shows the settings screen giving after a
        // country is picked.
        shadowOf(activity).receiveResult(settings, 99, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(eventsOn(activity, 2));
        // A different grid view on the page shows it was rebuilt, not only redrawn.
        assertNotSame(grid, activity.pageViews[1].getView().findViewById(R.id.grid));
    }
}
