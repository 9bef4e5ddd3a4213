/*
 * Populates the inherited table inside the constructor, with one call per entry. Each call gives a
 * name, then a day of month, then a month, so 17, 3 means day 17 of month 3. Eleven entries use
 * markAndNote and 25 use appendNote.
 */
package holidays2;

import app.calendar.Table2019;

public class UsHolidayCalendarD extends  Table2019 {
	public UsHolidayCalendarD( ) {
		markAndNote( "New Year's Day",1,1);
		appendNote( "Epiphany",6,1);
		markAndNote("Martin Luther King Day", 21,1);
		appendNote("Super Bowl Sunday",3,2);
		appendNote("Valentine's Day",14,2);
	    markAndNote("Presidents' Day",18,2);
	    appendNote("Ash Wednesday",6,3);
	    appendNote("Daylight Saving Start",10,3);
	    appendNote("Saint Patrick's Day",17,3);
	    appendNote("Palm Sunday",14,4);
	    appendNote("Maundy Thursday",18,4);
	    appendNote("Good Friday", 19,4);
	    // The calls are not sorted by date. Easter on day 21 of month 4 is followed by day 1 of
	    // month 4, and Pentecost on day 9 of month 6 comes before Memorial Day on day 27 of month
	    // 5.
	    markAndNote("Easter",21,4);
	    appendNote("April Fool's Day",1,4);
	    appendNote("Earth Day",22,4);
	    appendNote("Cinco de Mayo",5,5);
	    appendNote("Ascension of Jesus",30,5);
	    appendNote("Mother's Day",12,5);
	    appendNote("Pentecost", 9,6);
	    markAndNote("Memorial Day",27,5);
	    appendNote("Flag Day",14,6);
	    appendNote("Father's Day", 16, 6);
	    markAndNote("Independence Day", 4, 7);
	    appendNote("Assumption of the Blessed Virgin Mary",15, 8);
	    markAndNote("Labor Day",2,9);
	    appendNote("Grandparents Day",8,9);
	    markAndNote("Columbus Day",14,10);
	    appendNote("Halloween",31,10);
	    appendNote("All Saints' Day",1,11);
	    appendNote("Daylight Saving Ends",3,11);
	    markAndNote("Veterans Day",11,11);
	    markAndNote("Thanksgiving",28,11);
	    appendNote("Black Friday",29,11);
	    appendNote("Feast of the Immaculate Conception",9,12);
	    markAndNote("Christmas",25,12);
	    appendNote("New Year's Eve",31,12);
	    
	    
		
	}

}
