/*
 * Answers the month grid's questions for each day from three sources, all fixed when the object is
 * built or loaded lazily. A table for each year is chosen by country and year and kept in a map
 * once built. A school-holiday list is read once from a raw resource and filtered to one zone. The
 * country and zone are read from CalendarPrefs in the constructor, so preference changes made
 * later reach only a new instance.
 */
package app.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.calendar2.CalendarPrefs;
import app.holidays.GermanHolidaysCalendarA;
import app.holidays.GermanHolidaysCalendarB;
import app.holidays.GermanHolidaysCalendarC;
import app.holidays.GermanHolidaysCalendarD;
import calendar.holidays.ItalianHolidayBase;
import calendar.holidays.ItalianHolidayCalendar;
import holidays.BrazilHolidaysExtended;
import holidays.BrazilHolidaysFull;
import holidays.BrazilHolidaysLentVariant;
import holidays.BrazilHolidaysMinimal;
import holidays.BrazilHolidaysRegional;
import holidays2.UsHolidayCalendarC;
import holidays2.UsHolidayCalendarD;
import holidays2.UsHolidayCalendarE;
import holidays2.UsHolidayCalendarF;
import holidays2.UsHolidayCalendarG;
import holidays2.UsHolidayCalendarH;
import org.ixnotro.calendar.R;

/**
 * What the month grid shows beside the events: moon phases from the year tables, the red days
 * and holiday names of the chosen country's tables, and France's school holidays of the chosen
 * zone. Months and days are 0-based, as YearTable's getters take them.
 */
public class LunarHelper {

	/**
	 * Country codes as CalendarPrefs.getCountry returns them; a code without a constant here gets
	 * only the shared year tables.
	 */
	private static final int US = 1;
	private static final int FRANCE = 2;
	private static final int BRAZIL = 5;
	private static final int GERMANY = 6;
	private static final int ITALY = 7;

	/**
	 * Indexed by the zone preference, so 0 is A, 1 is B and 2 is C; the name is matched against
	 * the first field of each data line.
	 */
	private static final String[] ZONES = {"A", "B", "C"};

	private final Resources resources;
	private final int country;
	private final int zone;
	/**
	 * Keyed by year and holding null too for years without a table, so a miss is not looked up
	 * again.
	 */
	private final Map<Integer, YearTable> tables = new HashMap<>();
	private List<long[]> schoolHolidays;

	public LunarHelper(Context context) {
		this.resources = context.getResources();
		CalendarPrefs prefs = new CalendarPrefs(context);
		this.country = prefs.getCountry();
		this.zone = prefs.getHolidays();
	}

	/**
	 * Countries with holiday tables show the names as row text.
	 */
	public boolean isLunarEnabled() {
		// France is left out; its days come through showHolidays instead of table text.
		return country == US || country == BRAZIL || country == GERMANY || country == ITALY;
	}

	public boolean showHolidays() {
		return country == FRANCE;
	}

	public boolean hasMoonPhase(int year, int month, int day) {
		YearTable table = getTable(year);
		return table != null && table.isSet(day, month);
	}

	/**
	 * The table's state, the index of MonthView's moon icons; -1 for none.
	 */
	public int getMoonPhaseIcon(int year, int month, int day) {
		YearTable table = getTable(year);
		return table == null ? -1 : table.getState(day, month);
	}

	public boolean isRedDay(int year, int month, int day) {
		YearTable table = getTable(year);
		return table != null && table.isMarked(day, month);
	}

	public String getLunarText(int year, int month, int day) {
		YearTable table = getTable(year);
		return table == null ? null : table.labels[month][day];
	}

	/**
	 * Days of the month (from 1) in the school holidays of the chosen zone.
	 */
	public List<Integer> getHolidays(int year, int month) {
		List<Integer> days = new ArrayList<>();
		// Length of the 0-based month, e.g. 29 for month 1 of 2016.
		int length = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= length; day++) {
			// month + 1 turns the 0-based month into the calendar month the data file uses, so day
			// 14 of month 1 in 2016 becomes 20160214.
			long date = toDate(year, month + 1, day);
			for (long[] period : getSchoolHolidays()) {
				// Both ends are inclusive; break keeps a day from being added twice when periods
				// overlap.
				if (period[0] <= date && date <= period[1]) {
					days.add(day);
					break;
				}
			}
		}
		return days;
	}

	YearTable getTable(int year) {
		// Tests containsKey rather than null, so a year whose createTable gave null stays cached
		// as null.
		if (!tables.containsKey(year)) {
			tables.put(year, createTable(year));
		}
		return tables.get(year);
	}

	private YearTable createTable(int year) {
		// A country's own table wins for its listed years; any other year breaks out to the shared
		// tables. E.g. US with 2017 has no US case, so it gets Table2017 and no holiday text.
		switch (country) {
			case US:
				switch (year) {
					case 2018: return new UsHolidayCalendarC();
					case 2019: return new UsHolidayCalendarD();
					case 2020: return new UsHolidayCalendarE();
					case 2021: return new UsHolidayCalendarF();
					case 2022: return new UsHolidayCalendarG();
					case 2023: return new UsHolidayCalendarH();
				}
				break;
			case BRAZIL:
				switch (year) {
					case 2019: return new BrazilHolidaysMinimal();
					case 2020: return new BrazilHolidaysFull();
					case 2021: return new BrazilHolidaysLentVariant();
					case 2022: return new BrazilHolidaysRegional();
					case 2023: return new BrazilHolidaysExtended();
				}
				break;
			case GERMANY:
				switch (year) {
					case 2020: return new GermanHolidaysCalendarA();
					case 2021: return new GermanHolidaysCalendarB();
					case 2022: return new GermanHolidaysCalendarC();
					case 2023: return new GermanHolidaysCalendarD();
				}
				break;
			case ITALY:
				switch (year) {
					case 2022: return new ItalianHolidayBase();
					case 2023: return new ItalianHolidayCalendar();
				}
				break;
		}
		// Shared tables cover 2016 to 2023; any other year gives null, which each getter above
		// treats as nothing to show.
		switch (year) {
			case 2016: return new Table2016();
			case 2017: return new Table2017();
			case 2018: return new Table2018();
			case 2019: return new Table2019();
			case 2020: return new Table2020();
			case 2021: return new Table2021();
			case 2022: return new Table2022();
			case 2023: return new Table2023();
			default: return null;
		}
	}

	/**
	 * Periods of the zone (first and last day off, as yyyyMMdd numbers) read from the data file,
	 * whose lines are: zone (or ALL) | first day off | last day off | name.
	 */
	private List<long[]> getSchoolHolidays() {
		// Loaded once; the list stays cached even after an IOException, holding the periods read
		// before it.
		if (schoolHolidays != null) return schoolHolidays;
		schoolHolidays = new ArrayList<>();
		String zoneName = ZONES[zone];
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				resources.openRawResource(R.raw.french_school_holidays), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("#") || line.trim().isEmpty()) continue;
				String[] fields = line.split("\\|");
				// The zone field is compared untrimmed; ALL lines apply to every zone.
				if (fields[0].equals("ALL") || fields[0].equals(zoneName)) {
					schoolHolidays.add(new long[]{parseDate(fields[1]), parseDate(fields[2])});
				}
			}
		} catch (IOException e) {
			Log.e("holidays", "cannot read the school holidays", e);
		}
		return schoolHolidays;
	}

	private static long parseDate(String isoDate) {
		// Takes yyyy-MM-dd: 2016-02-14 splits into 2016, 2 and 14, giving 20160214.
		String[] parts = isoDate.trim().split("-");
		return toDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
	}

	private static long toDate(int year, int month, int day) {
		// Long arithmetic; with month and day below 100, numeric order is date order, e.g.
		// 20161231 < 20170101, which lets a period cross a new year.
		return year * 10000L + month * 100L + day;
	}
}
