/*
 * Sets up the inherited table from the constructor, one call per entry, each with a name, a day of
 * month and a month in that order, so 14, 3 is day 14 of month 3. Eleven entries go through
 * markAndNote and the other 26 through appendNote.
 */
package holidays2;

import app.calendar.Table2021;

public class UsHolidayCalendarF extends Table2021 {
	public UsHolidayCalendarF() {
		markAndNote("New Year's Day",1,1);
		appendNote("Epiphany",6,1);
		markAndNote("Martin Luther King Day",18,1);
		appendNote("Super Bowl Sunday",7,2);
		appendNote("Valentine's Day",14,2);
		markAndNote("President's Day",15,2);
		appendNote("Ash Wednesday",17,2);
		appendNote("Daylight Savings Start",14,3);
		appendNote("Saint Patrick's Day",17,3);
		appendNote("Palm Sunday",28,3);
		appendNote("Maundy Thursday",1,4);
		// Day 1 of month 4 gets two appendNote calls, this one and the one just above.
		appendNote("April Fool's Day",1,4);
		appendNote("Good Friday",2,4);
		markAndNote("Easter",4,4);
		appendNote("Earth Day",22,4);
		appendNote("Cinco de Mayo",5,5);
		appendNote("Mother's Day",9,5);
		appendNote("Ascension of Jesus",13,5);
		appendNote("Pentecost", 23,5);
		markAndNote("Memorial Day",31,5);
		appendNote("Flag Day",14,6);
		appendNote("Father's Day",20,6);
		// Juneteenth, on day 19 of month 6, is added through appendNote after the entry for day
		// 20, so the list is out of date order at this point.
		appendNote("Juneteenth",19,6);
		markAndNote("Independence Day",4,7);
		appendNote("Assumption of the Blessed Virgin Mary",15,8);
		markAndNote("Labor Day", 6, 9);
		appendNote("Grandparents Day",12,9);
		markAndNote("Columbus Day",11,10);
		appendNote("Halloween",31,10);
		appendNote("All Saints' Day",1,11);
		appendNote("Daylight Savings Ends",7,11);
		markAndNote("Veterans Day", 11,11);
		markAndNote("Thanksgiving Day",25,11);
		appendNote("Black Friday",26,11);
		appendNote("Feast of the Immaculate Conception",8,12);
		markAndNote("Christmas",25,12);
		appendNote("New Year's Eve",31,12);
	}

}
