/*
 * Checks the calendar list screen: it shows one row per stored calendar with its name, colour
 * swatch and visibility box, and leaving it with back writes changed boxes to the provider and
 * finishes with a result. setUp builds a fresh CalendarFixture and tearDown closes it, so each
 * test starts from its own calendars.
 */
package org.ixnotro.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.calendar3.CalendarReader;
import testing.CalendarFixture;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private CalendarFixture fixture;

    @Before
    public void setUp() {
        fixture = new CalendarFixture();
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void listsEveryCalendarAndWritesTheVisibilityBackOnLeaving() {
        // addCalendar returns the new calendar's id; the colour here has no alpha byte, while the
        // second calendar is stored hidden.
        int work = fixture.addCalendar("Work", 0x2266CC, true);
        int home = fixture.addCalendar("Home", 0, false);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.list);

        assertEquals(2, list.getChildCount());
        ViewGroup workRow = (ViewGroup) list.getChildAt(0);
        assertEquals("Work", ((TextView) workRow.findViewById(R.id.name)).getText().toString());
        // The swatch is expected opaque, 0xFF2266CC, although 0x2266CC was stored without alpha.
        assertEquals(0xFF2266CC, ((ColorDrawable) workRow.findViewById(R.id.color).getBackground()).getColor());
        CheckBox workBox = workRow.findViewById(R.id.checkbox);
        CheckBox homeBox = list.getChildAt(1).findViewById(R.id.checkbox);
        assertTrue(workBox.isChecked());
        assertFalse(homeBox.isChecked());

        // Both boxes are flipped after the screen is built, so only the leave path can carry the
        // change to the provider.
        workBox.setChecked(false);
        homeBox.setChecked(true);
        activity.onBackPressed();

        // Visibility is read back from the provider through CalendarReader, proving the write
        // happened on back rather than only in the views.
        CalendarReader calendars = new CalendarReader(fixture.app);
        assertFalse(calendars.getCalendar(work).visible);
        assertTrue(calendars.getCalendar(home).visible);
        // The screen is expected to finish with result code 99 for its caller.
        assertEquals(99, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCalendarWithoutNameShowsItsOwnerAccount() {
        // The name is an empty string, not null, and the expected row text is owner account text
        // rather than a name.
        fixture.addCalendar("", 0, true);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.list);
        assertEquals("@example.org", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
