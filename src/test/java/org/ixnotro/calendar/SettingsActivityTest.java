/*
 * Robolectric tests that click SettingsActivity's views and check the stored CalendarPrefs, which
 * radio buttons are checked, the result code and which sections show. JUnit builds a new test
 * instance for each test method, so each test gets a fresh activity and a prefs object that reads
 * the same store.
 */
package org.ixnotro.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.calendar2.CalendarPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    private final CalendarPrefs prefs = new CalendarPrefs(activity);

    /**
     * Idling the main looper runs anything the click posted before the test reads state back.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean checked(int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void aCountryButtonStoresAndChecksTheCountryAndAnswers99() {
        // Picking a country stores its value, checks only its button and sets result 99; outside
        // France the school-holiday section stays hidden.
        click(R.id.de);

        assertEquals(6, prefs.getCountry());
        assertTrue(checked(R.id.de));
        assertFalse(checked(R.id.us));
        assertEquals(99, shadowOf(activity).getResultCode());
        assertEquals(View.GONE, activity.findViewById(R.id.holidays).getVisibility());
    }

    @Test
    public void franceShowsTheSchoolZoneWithItsMapAndAcademies() {
        click(R.id.france);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.holidays).getVisibility());

        // In France a zone button changes three things together: the stored holidays value, the
        // map drawable and the text below it; zone B is stored as 1.
        click(R.id.region_b);

        assertEquals(1, prefs.getHolidays());
        assertTrue(checked(R.id.region_b));
        assertFalse(checked(R.id.region_c));
        ImageView image = activity.findViewById(R.id.image);
        assertEquals(R.drawable.zones_vacances_2016_b, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.region_b_content),
                ((TextView) activity.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void clockAndFirstDayOfWeekAreStored() {
        // Each setting is turned one way and then back, so both values of each boolean are seen to
        // be stored.
        click(R.id.hour_24);
        click(R.id.day_monday);
        assertTrue(prefs.is24Hour());
        assertTrue(prefs.isMondayFirst());

        click(R.id.hour_12);
        click(R.id.day_sunday);
        assertFalse(prefs.is24Hour());
        assertFalse(prefs.isMondayFirst());
    }

    @Test
    public void consentRowShowsNotPersonalisedAndResetClosesTheScreen() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personalizedContainer).getVisibility());
        assertEquals(activity.getString(R.string.no),
                ((TextView) activity.findViewById(R.id.isPersonalized)).getText().toString());

        // The reset button is found by its label across the whole view tree; clicking it finishes
        // the screen with RESULT_OK.
        resetButton(activity.getWindow().getDecorView()).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The button that bears the reset-consent label. */
    private View resetButton(View view) {
        // Depth-first search that returns the first Button, in child order, whose text equals the
        // reset_consent string, or null when there is none, in which case the click in the test
        // throws NullPointerException.
        if (view instanceof android.widget.Button
                && ((TextView) view).getText().toString().equals(activity.getString(R.string.reset_consent))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = resetButton(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void calendarsOpensTheCalendarList() {
        click(R.id.calendars);
        assertEquals(CalendarActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
