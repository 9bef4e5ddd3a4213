/*
 * Loads the inherited table from the constructor, one call per entry, with a name followed by a
 * day of month and a month, so 23, 11 means day 23 of month 11. Eleven entries use markAndNote and
 * 27 use appendNote.
 */
package holidays2;

import app.calendar.Table2023;

public class UsHolidayCalendarH extends Table2023 {
	public UsHolidayCalendarH() {
		markAndNote("New Year's Day",1,1);
		// Day 1 of month 1 is marked above, while this substitute entry for day 2 goes only
		// through appendNote.
		appendNote("New Year's Day (substitute)",2,1);
		appendNote("Epiphany",6,1);
		markAndNote("Martin Luther King Day",16,1);
		appendNote("Super Bowl Sunday",12,2);
		appendNote("Valentine's Day",14,2);
		markAndNote("President's Day",20,2);
		appendNote("Ash Wednesday",22,2);
		appendNote("Daylight Saving Start",12,3);
		appendNote("Saint Patrick's Day",17,3);
		appendNote("April Fool's Day",1,4);
		appendNote("Palm Sunday",2,4);
		appendNote("Maundy Thursday",6,4);
		appendNote("Good Friday",7,4);
		markAndNote("Easter",9,4);
		appendNote("Earth Day",22,4);
		appendNote("Cinco de Mayo",5,5);
		appendNote("Mother's Day",14,5);
		appendNote("Ascension of Jesus",18,5);
		appendNote("Pentecost",28,5);
		markAndNote("Memorial Day",29,5);
		appendNote("Flag Day",14,6);
		appendNote("Father's Day",18,6);
		// Juneteenth on day 19 of month 6 is added through appendNote, one day after the entry
		// above on day 18.
		appendNote("Juneteenth",19,6);
		markAndNote("Independence Day",4,7);
		appendNote("Assumption of the Blessed Virgin Mary",15,8);
		markAndNote("Labor Day",4,9);
		appendNote("Grandparents Day",10,9);
		markAndNote("Columbus Day",9,10);
		appendNote("Halloween",31,10);
		appendNote("All Saints' Day",1,11);
		appendNote("Daylight Saving Ends",5,11);
		markAndNote("Veterans Day",11,11);
		markAndNote("Thanksgiving Day",23,11);
		appendNote("Black Friday",24,11);
		appendNote("Feast of the Immaculate Conception",8,12);
		markAndNote("Christmas",25,12);
		appendNote("New Year's Eve",31,12);
		
	}

}
