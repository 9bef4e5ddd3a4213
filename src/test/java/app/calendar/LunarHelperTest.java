/*
 * Checks LunarHelper under Robolectric with real resources: table choice by country and year,
 * moon-phase states and their absence outside 2016 to 2023, and France's school-holiday days for
 * each zone.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calendar2.CalendarPrefs;

/**
 * Months and days are 0-based here, as MonthView passes them.
 */
@RunWith(RobolectricTestRunner.class)
public class LunarHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private LunarHelper helper(int country, int zone) {
        // Preferences are written before construction because LunarHelper reads country and zone
        // only in its constructor.
        new CalendarPrefs(app).setCountry(country).setHolidays(zone);
        return new LunarHelper(app);
    }

    @Test
    public void countryAndYearPickTheHolidayTable() {
        LunarHelper us = helper(1, 0);
        assertTrue(us.isLunarEnabled());
        // Month 6, day 3 is the fourth of July in 0-based terms.
        assertEquals("Independence Day", us.getLunarText(2023, 6, 3));
        assertTrue(us.isRedDay(2023, 6, 3));
        assertFalse(us.isRedDay(2023, 6, 4));
        // no US table before 2018: moon phases only
        assertNull(us.getLunarText(2017, 6, 3));
        assertTrue(us.hasMoonPhase(2017, 0, 27)); // new moon Jan 28

        assertEquals("Tag der Deutschen Einheit", helper(6, 0).getLunarText(2020, 9, 2));
        assertEquals("Natal", helper(5, 0).getLunarText(2019, 11, 24));
        assertEquals("Ferragosto", helper(7, 0).getLunarText(2023, 7, 14));
        // Italy has its own tables for 2022 and 2023 only; 2021 falls back to the shared
        // Table2021, which has no text for that day.
        assertNull(helper(7, 0).getLunarText(2021, 7, 14));

        // Country 3 has no case in createTable, so only the shared tables apply: no text and no
        // red days.
        LunarHelper uk = helper(3, 0);
        assertFalse(uk.isLunarEnabled());
        assertNull(uk.getLunarText(2023, 6, 3));
        assertFalse(uk.isRedDay(2023, 11, 24));
    }

    @Test
    public void moonStatesAreTheIconIndexes() {
        LunarHelper lunar = helper(0, 0);
        // 2016: last quarter Jan 2, new moon Jan 10, first quarter Jan 17, full moon Jan 24
        assertEquals(2, lunar.getMoonPhaseIcon(2016, 0, 1));
        assertEquals(3, lunar.getMoonPhaseIcon(2016, 0, 9));
        assertEquals(0, lunar.getMoonPhaseIcon(2016, 0, 16));
        assertEquals(1, lunar.getMoonPhaseIcon(2016, 0, 23));
        assertFalse(lunar.hasMoonPhase(2016, 0, 2));

        // Years without any table make createTable return null, giving false, -1 and null.
        assertFalse(lunar.hasMoonPhase(2015, 0, 1));
        assertEquals(-1, lunar.getMoonPhaseIcon(2024, 0, 1));
        assertNull(lunar.getLunarText(2024, 0, 0));
    }

    @Test
    public void schoolHolidaysFollowTheZoneAndShowForFranceOnly() {
        LunarHelper zoneA = helper(2, 0);
        assertTrue(zoneA.showHolidays());
        assertFalse(zoneA.isLunarEnabled());
        // In month 1 of 2016, zone A is off from 14 to 28 and zone B a week earlier.
        assertEquals(range(14, 28), zoneA.getHolidays(2016, 1));
        assertEquals(range(7, 21), helper(2, 1).getHolidays(2016, 1));
        // Christmas holidays of every zone run across the new year
        LunarHelper zoneC = helper(2, 2);
        // One period crossing the new year matches both months, because yyyyMMdd numbers compare
        // in date order.
        assertEquals(range(18, 31), zoneC.getHolidays(2016, 11));
        assertEquals(range(1, 2), zoneC.getHolidays(2017, 0));
        // No period covers February 2024, giving an empty list.
        assertTrue(zoneC.getHolidays(2024, 1).isEmpty());

        assertFalse(helper(0, 0).showHolidays());
    }

    /**
     * Inclusive range from first to last.
     */
    private static List<Integer> range(int first, int last) {
        List<Integer> days = new java.util.ArrayList<>();
        for (int day = first; day <= last; day++) days.add(day);
        return days;
    }
}
