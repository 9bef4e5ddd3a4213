/*
 * Exercises CalendarPrefs: the default country taken from the JVM locale until one is stored, hour
 * formatting by the 24-hour setting, and frequency names. countryFor changes the default locale,
 * so restoreLocale puts back the one captured when the test instance was built.
 */
package app.calendar2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calendar.data.EventInstance;

@RunWith(RobolectricTestRunner.class)
public class CalendarPrefsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private int countryFor(Locale locale) {
        Locale.setDefault(locale);
        // A fresh CalendarPrefs on each call, so getCountry sees the locale just set.
        return new CalendarPrefs(app).getCountry();
    }

    @Test
    public void countryFollowsTheLocaleUntilOneIsChosen() {
        assertEquals(1, countryFor(Locale.US));
        assertEquals(2, countryFor(Locale.FRANCE));
        assertEquals(3, countryFor(Locale.UK));
        assertEquals(4, countryFor(new Locale("en", "IN")));
        assertEquals(5, countryFor(new Locale("pt", "BR")));
        // Portuguese without a country also maps to 5.
        assertEquals(5, countryFor(new Locale("pt")));
        assertEquals(6, countryFor(Locale.GERMANY));
        assertEquals(7, countryFor(Locale.ITALY));
        // A locale with no mapping gives 0.
        assertEquals(0, countryFor(Locale.JAPAN));

        new CalendarPrefs(app).setCountry(6);
        // A stored country overrides the locale.
        assertEquals(6, countryFor(Locale.FRANCE));
    }

    @Test
    public void hoursFollowTheClockSetting() {
        CalendarPrefs prefs = new CalendarPrefs(app);
        // Month 4 is May; 14:05 local time.
        long afternoon = new java.util.GregorianCalendar(2023, 4, 2, 14, 5).getTimeInMillis();

        prefs.setIs24Hour(true);
        assertEquals("14:05", prefs.formatHour(afternoon));
        assertEquals("14:05", prefs.getShortHourFormat().format(afternoon));

        prefs.setIs24Hour(false);
        // The 12-hour short format keeps a leading zero, as in 02:05.
        assertEquals("02:05", prefs.getShortHourFormat().format(afternoon));
    }

    @Test
    public void frequencyNamesAndTheUnknownOne() {
        CalendarPrefs prefs = new CalendarPrefs(app);
        EventInstance event = new EventInstance();
        event.frequency = "WEEKLY";
        assertEquals(app.getString(org.ixnotro.calendar.R.string.WEEKLY), prefs.describeInstance(event));
        event.frequency = "HOURLY";
        // An unrecognised frequency yields an empty description.
        assertEquals("", prefs.describeInstance(event));
    }
}
