/*
 * Follows events through the show, edit and delete screens, starting from the day screen. press
 * taps or long-presses the day grid through the DayActivityTest helpers and returns the intent of
 * the screen that started. Each test builds that screen from its intent, acts on it, then hands
 * its result code back to the opener with receiveResult, and checks the opener's drawn texts and
 * the provider rows read through EventReader. Every test instance has its own fixture with one
 * visible calendar named Home, closed after the test.
 */
package org.ixnotro.calendar;

import static org.ixnotro.calendar.DayActivityTest.DAY;
import static org.ixnotro.calendar.DayActivityTest.grid;
import static org.ixnotro.calendar.DayActivityTest.openDay;
import static org.ixnotro.calendar.DayActivityTest.started;
import static org.ixnotro.calendar.DayActivityTest.strip;
import static org.ixnotro.calendar.DayActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.CalendarFixture.julian;
import static testing.CalendarFixture.millis;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.calendar2.CalendarPrefs;
import app.calendar3.CalendarReader;
import app.calendar3.EventReader;
import calendar.data.CalendarInfo;
import calendar.data.EventInstance;
import testing.CalendarFixture;

@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    private final CalendarFixture fixture = new CalendarFixture();
    private final int home = fixture.addCalendar("Home", 0xFF3F8FD2, true);
    /**
     * Reads and writes events in the same provider the screens use, so stored rows can be checked
     * directly.
     */
    private final EventReader reader = new EventReader(fixture.app);

    @After
    public void tearDown() {
        fixture.close();
    }

    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume before the test touches it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work posted by the click, such as toasts or finishing,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps (or long-presses) the day's grid at that hour and returns the screen it starts. */
    private static Intent press(DayActivity day, float hour, boolean longPress) {
        View grid = grid(day);
        // The grid is drawn before the touch so the hit test happens on a view that has drawn its
        // events; column 0 of 1 aims at the middle of the whole width.
        new DayActivityTest.Drawn(grid);
        touch(grid, 0, 1, hour);
        if (longPress) grid.performLongClick(); else grid.performClick();
        // A tap must open EventActivity and a long press EventEditActivity; started fails the test
        // otherwise.
        return started(day, longPress ? EventEditActivity.class : EventActivity.class);
    }

    private static List<String> drawn(View view) {
        return new DayActivityTest.Drawn(view).texts;
    }

    private void addDentist() {
        // Dentist is a timed one-hour event, 14:00 to 15:00 on DAY, with location and description
        // set so the show screen has every field to display.
        EventInstance event = new EventInstance();
        event.calendarId = home;
        event.title = "Dentist";
        event.location = "Main Street 4";
        event.description = "Bring the card";
        event.begin = millis(2099, 7, 15, 14, 0);
        event.end = millis(2099, 7, 15, 15, 0);
        reader.insertEvent(event);
    }

    @Test
    public void tappingAnEventInTheGridOrTheStripShowsIt() {
        addDentist();
        DayActivityTest.addAllDay(fixture, home, "Holiday", 2099, 7, 15);
        DayActivity day = openDay(fixture, DAY, 8);
        CalendarPrefs prefs = new CalendarPrefs(fixture.app);

        EventActivity event = build(EventActivity.class, press(day, 14.5f, false));
        long begin = millis(2099, 7, 15, 14, 0), end = millis(2099, 7, 15, 15, 0);
        // The when line is the day and date, the begin hour, an en dash and the end hour, all
        // formatted by CalendarPrefs; a one-off event has empty recurrence text.
        assertEquals(List.of("Dentist", prefs.formatDayAndDate(new Date(begin)) + " " + prefs.formatHour(begin) + " – "
                        + prefs.formatHour(end), "Main Street 4", "Bring the card", ""),
                List.of(text(event, R.id.title), text(event, R.id.when), text(event, R.id.location),
                        text(event, R.id.description), text(event, R.id.recurrence)));
        assertTrue(event.findViewById(R.id.edit).isShown() && event.findViewById(R.id.delete).isShown());

        View strip = strip(day);
        new DayActivityTest.Drawn(strip);
        // In the strip the hour argument only sets y: 12 of 24 hours is the vertical middle of the
        // strip.
        touch(strip, 0, 1, 12);
        strip.performClick();
        EventActivity holiday = build(EventActivity.class, started(day, EventActivity.class));
        assertEquals("Holiday", text(holiday, R.id.title));
        // its own local day, in every time zone
        assertEquals(prefs.formatDay(millis(2099, 7, 15, 0, 0)), text(holiday, R.id.when));
    }

    @Test
    public void aRecurringEventShowsItsFrequencyAndCannotBeEditedOrDeleted() {
        // Weekly from 2099-07-08 at 18:00 with duration P3600S (one hour), so an instance falls on
        // DAY, a week later, from 18:00 to 19:00, which the press at 18.5 hits.
        fixture.addRecurringEvent(home, "Yoga", millis(2099, 7, 8, 18, 0), "P3600S", "FREQ=WEEKLY");

        EventActivity event = build(EventActivity.class, press(openDay(fixture, DAY, 8), 18.5f, false));
        assertEquals("Yoga", text(event, R.id.title));
        assertEquals("Weekly", text(event, R.id.recurrence));
        assertEquals(View.GONE, event.findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void longPressOnAnEmptyHourCreatesAnEventThatShowsInTheDay() {
        DayActivity day = openDay(fixture, DAY, 8);
        Intent intent = press(day, 10.5f, true);
        EventInstance created = (EventInstance) intent.getSerializableExtra("instance");
        // A long press at 10.5 proposes an event starting at the full hour, 10:00, one hour long.
        assertEquals(millis(2099, 7, 15, 10, 0), created.begin);
        assertEquals(millis(2099, 7, 15, 11, 0), created.end);

        EventEditActivity edit = build(EventEditActivity.class, intent);
        type(edit, R.id.title, "Dentist");
        type(edit, R.id.location, "Main Street 4");
        click(edit, R.id.save);
        assertTrue(edit.isFinishing());

        // The edit screen's result code is delivered to the day screen as the answer to this
        // intent; the day then redraws with the new event and sets RESULT_OK for its own caller.
        shadowOf(day).receiveResult(intent, shadowOf(edit).getResultCode(), null);
        assertTrue(drawn(grid(day)).contains("Dentist"));
        assertEquals("Main Street 4", reader.getEventsForDay(DAY).get(0).location);
        assertEquals(Activity.RESULT_OK, shadowOf(day).getResultCode());
    }

    @Test
    public void aNewEventMarkedAllDayShowsInTheStripOfItsDayOnly() {
        DayActivity day = openDay(fixture, DAY, 8);
        // A long press at 23.5 proposes 23:00 to 24:00; marking it all-day keeps it on DAY only,
        // so DAY + 1 stays empty.
        Intent intent = press(day, 23.5f, true);
        EventEditActivity edit = build(EventEditActivity.class, intent);
        type(edit, R.id.title, "Trip");
        ((CheckBox) edit.findViewById(R.id.all_day)).setChecked(true);
        click(edit, R.id.save);

        shadowOf(day).receiveResult(intent, shadowOf(edit).getResultCode(), null);
        assertEquals(List.of("Trip"), drawn(strip(day)));
        assertFalse(drawn(grid(day)).contains("Trip"));
        assertTrue(reader.getEventsForDay(DAY + 1).isEmpty());
    }

    @Test
    public void untickingAllDayKeepsTheEventsDaysAsLocalTimesWestOfUtc() {
        TimeZone zone = TimeZone.getDefault();
        // New York is west of UTC: in March 2023 it is UTC-4, so the all-day event's UTC midnight
        // of 21 March is 20:00 local on 20 March. Unticking all-day must give local 21 March 00:00
        // to 22 March 00:00. The default zone is restored in finally so other tests keep theirs.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            DayActivityTest.addAllDay(fixture, home, "Spring", 2023, 3, 21);
            Intent show = new Intent(fixture.app, EventActivity.class)
                    .putExtra("instance", reader.getEventsForDay(julian(2023, 3, 21)).get(0));
            EventActivity event = build(EventActivity.class, show);
            click(event, R.id.edit);
            EventEditActivity edit = build(EventEditActivity.class, started(event, EventEditActivity.class));
            ((CheckBox) edit.findViewById(R.id.all_day)).setChecked(false);
            click(edit, R.id.save);

            EventInstance stored = reader.getEventsForDay(julian(2023, 3, 21)).get(0);
            assertFalse(stored.allDay);
            assertEquals(List.of(millis(2023, 3, 21, 0, 0), millis(2023, 3, 22, 0, 0)), List.of(stored.begin, stored.end));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aNewEventGoesToTheMostUsedVisibleCalendarElseTheLastVisible() {
        int work = fixture.addCalendar("Work", 0xFF00AA00, true);
        fixture.addCalendar("Archive", 0xFF888888, false);

        // Only visible calendars are offered, so hidden Archive is missing; with no events yet,
        // Work, the last visible calendar added, is preselected.
        Spinner calendars = build(EventEditActivity.class, press(openDay(fixture, DAY, 8), 10, true)).findViewById(R.id.calendar);
        assertEquals(2, calendars.getCount());
        assertEquals("Work", calendars.getSelectedItem());

        // Events three days old: Home gets two and Work one, so Home becomes the most used visible
        // calendar.
        long recent = System.currentTimeMillis() - 3 * 24 * 3600_000L;
        fixture.addEvent(home, "Call", recent, recent + 1800_000L);
        fixture.addEvent(home, "Call again", recent + 3600_000L, recent + 5400_000L);
        fixture.addEvent(work, "Meeting", recent, recent + 1800_000L);
        calendars = build(EventEditActivity.class, press(openDay(fixture, DAY, 8), 10, true)).findViewById(R.id.calendar);
        assertEquals("Home", calendars.getSelectedItem());
    }

    @Test
    public void savingWithNoVisibleCalendarTellsTheUser() {
        CalendarReader calendars = new CalendarReader(fixture.app);
        CalendarInfo calendar = calendars.getCalendar(home);
        calendar.visible = false;
        // Hiding Home leaves no visible calendar, so saving must show the toast and keep the edit
        // screen open.
        calendars.updateVisible(calendar);

        EventEditActivity edit = build(EventEditActivity.class, press(openDay(fixture, DAY, 8), 10, true));
        type(edit, R.id.title, "Dentist");
        click(edit, R.id.save);
        assertEquals("Must select Calendar!", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void editingRenamesTheEventInTheDay() {
        addDentist();
        DayActivity day = openDay(fixture, DAY, 8);
        Intent show = press(day, 14.5f, false);
        EventActivity event = build(EventActivity.class, show);
        click(event, R.id.edit);
        Intent editIntent = started(event, EventEditActivity.class);

        EventEditActivity edit = build(EventEditActivity.class, editIntent);
        assertEquals("Dentist", text(edit, R.id.title));
        type(edit, R.id.title, "Dentist at 3");
        click(edit, R.id.save);

        // Results flow back in order: the edit result reaches the show screen, which finishes, and
        // then the show screen's result reaches the day screen, which redraws.
        shadowOf(event).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        assertTrue(event.isFinishing());
        shadowOf(day).receiveResult(show, shadowOf(event).getResultCode(), null);
        List<String> texts = drawn(grid(day));
        assertTrue(texts.toString(), texts.contains("Dentist at 3") && !texts.contains("Dentist"));
        EventInstance stored = reader.getEventsForDay(DAY).get(0);
        assertEquals("Main Street 4", stored.location);
        // Only the title changed; location and end time must be stored as before.
        assertEquals(millis(2099, 7, 15, 15, 0), stored.end);
    }

    @Test
    public void deletingRemovesTheEventFromTheDay() {
        addDentist();
        DayActivity day = openDay(fixture, DAY, 8);
        Intent show = press(day, 14.5f, false);
        EventActivity event = build(EventActivity.class, show);
        // Deleting finishes the show screen at once, and its result makes the day screen redraw
        // without the event.
        click(event, R.id.delete);
        assertTrue(event.isFinishing());

        shadowOf(day).receiveResult(show, shadowOf(event).getResultCode(), null);
        assertFalse(drawn(grid(day)).contains("Dentist"));
        assertTrue(reader.getEventsForDay(DAY).isEmpty());
    }
}
