/*
 * Fills the inherited table in the constructor, with one call per entry passing a name, a day of
 * month and a month in that order, so 10, 10 is day 10 of month 10. Twelve entries are passed to
 * markAndNote and 26 to appendNote.
 */
package holidays2;

import app.calendar.Table2022;

public class UsHolidayCalendarG extends Table2022 {
	public UsHolidayCalendarG() {
		markAndNote("New Year's Day",1,1);
		appendNote("Epiphany",6,1);
		markAndNote("Martin Luther King Day",17,1);
		appendNote("Super Bowl Sunday",13,2);
		appendNote("Valentine's Day",14,2);
		markAndNote("Presidents' Day",21,2);
		appendNote("Ash Wednesday",2,3);
		appendNote("Daylight Saving Start",13,3);
		appendNote("Saint Patrick's Day",17,3);
		appendNote("April Fool's Day",1,4);
		appendNote("Palm Sunday",10,4);
		appendNote("Maundy Thursday",14,4);
		appendNote("Good Friday",15,4);
		// Easter is added through appendNote here rather than markAndNote.
		appendNote("Easter",17,4);
		appendNote("Earth Day",22,4);
		appendNote("Cinco de Mayo",5,5);
		appendNote("Mother's Day",8,5);
		appendNote("Ascension of Jesus",26,5);
		markAndNote("Memorial Day",30,5);
		appendNote("Pentecost",5,6);
		appendNote("Flag Day",14,6);
		appendNote("Father's Day",19,6);
		// Day 19 of month 6 first receives an appendNote call for the entry above and then this
		// markAndNote call.
		markAndNote("Juneteenth",19,6);
		markAndNote("Independence Day",4,7);
		appendNote("Assumption of the Blessed Virgin Mary",15,8);
		markAndNote("Labor Day",5,9);
		appendNote("Grandparents Day",11,9);
		markAndNote("Columbus Day",10,10);
		appendNote("Halloween",31,10);
		appendNote("All Saints' Day",1,11);
		appendNote("Daylight Saving Ends",6,11);
		markAndNote("Veterans Day",11,11);
		markAndNote("Thanksgiving",24,11);
		appendNote("Black Friday",25,11);
		appendNote("Immaculate Conception of The Blessed Virgin Mary",8,12);
		markAndNote("Christmas",25,12);
		// Two consecutive days, 25 and 26 of month 12, are both passed to markAndNote.
		markAndNote("Christmas Holiday",26,12);
		appendNote("New Year's Eve",31, 12);
	}

}
