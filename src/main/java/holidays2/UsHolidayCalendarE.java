/*
 * Builds the inherited table in the constructor through a fixed run of calls, each taking a name,
 * a day of month and a month in that order; 8, 12, for example, is day 8 of month 12. Eleven
 * entries are passed to markAndNote and the remaining 25 to appendNote.
 */
package holidays2;

import app.calendar.Table2020;

public class UsHolidayCalendarE extends Table2020 {
	public UsHolidayCalendarE() {
		markAndNote("New Year's Day", 1, 1);
		appendNote("Epiphany", 6, 1);
		markAndNote("Martin Luther King Day", 20, 1);
		appendNote("Super Bowl Sunday", 2, 2);
		appendNote("Valentine's Day", 14, 2);
		markAndNote("Presidents' Day", 17, 2);
		appendNote("Ash Wednesday", 26, 2);
		appendNote("Daylight Savings Start", 8, 3);
		appendNote("Saint Patrick's Day", 17, 3);
		appendNote("Palm Sunday", 5, 4);
		appendNote("Maundy Thursday", 9, 4);
		appendNote("Good Friday", 10, 4);
		markAndNote("Easter", 12, 4);
		// This goes back to day 1 of month 4 after Easter on day 12, so the call order is not the
		// date order.
		appendNote("April Fool's Day", 1, 4);
		appendNote("Earth Day", 22, 4);
		appendNote("Cinco de Mayo", 5, 5);
		appendNote("Ascension of Jesus", 21, 5);
		appendNote("Mother's Day", 10, 5);
		appendNote("Pentecost", 31, 5);
		markAndNote("Memorial Day", 25, 5);
		appendNote("Flag Day", 14, 6);
		appendNote("Father's Day", 21, 6);
		markAndNote("Independence Day", 4, 7);
		appendNote("Assumption of the Blessed Virgin Mary", 15, 8);
		markAndNote("Labor Day", 7, 9);
		appendNote("Grandparents Day", 13, 9);
		markAndNote("Columbus Day", 12, 10);
		appendNote("Halloween", 31, 10);
		appendNote("All Saints' Day", 1, 11);
		// This shares day 1 of month 11 with the entry just above, so that date gets two
		// appendNote calls in a row.
		appendNote("Daylight Savings Ends", 1, 11);
		markAndNote("Veterans Day", 11, 11);
		markAndNote("Thanksgiving", 26, 11);
		appendNote("Black Friday", 27, 11);
		appendNote("Feast of the Immaculate Conception", 8, 12);
		markAndNote("Christmas", 25, 12);
		appendNote("New Year's Eve", 31, 12);
	}

}
