/*
 * Fills the inherited table entirely from the constructor, with one call per entry. Each call
 * passes a name, a day of month and a month, in that order, so 31, 10 means day 31 of month 10.
 * Eleven entries go through markAndNote and the other 24 through appendNote.
 */
package holidays2;

import app.calendar.Table2018;

public class UsHolidayCalendarC extends Table2018 {
	public UsHolidayCalendarC() {
		markAndNote( "New Year's Day",1,1);
		appendNote( "Epiphany",6,1);
		markAndNote ("Martin Luther King Day",15 ,1);
		appendNote("Super Bowl Sunday",4,2);
		appendNote( "Valentine's Day",14,2);
		markAndNote( "Presidents' Day",19,2);
		appendNote( "Daylight Savings Start",11,3);
		appendNote( "Saint Patrick's Day",17,3);
		appendNote( "Palm Sunday",25,3);
		appendNote( "Maundy Thursday",29,3);
		appendNote( "Good Friday",30,3);
		// Easter and the entry below both fall on day 1 of month 4, so that date receives a
		// markAndNote call followed by an appendNote call.
		markAndNote( "Easter",1,4);
		appendNote( "April Fool's Day",1,4);
		appendNote( "Earth Day",22,4);
	    appendNote( "Cinco de Mayo",5,5);
		appendNote( "Ascension of Jesus",10,5);
		appendNote( "Mother's Day",13,5);
		appendNote("Pentecost",20,5);
		markAndNote( "Memorial Day",28,5);
		appendNote( "Flag Day",14,6);
		appendNote( "Father's Day",17,6);
		markAndNote( "Independence Day",4,7);
		appendNote( "Assumption",15,8);
		markAndNote( "Labor Day",3,9);
		appendNote( "Grandparents Day",9,9);
		markAndNote( "Columbus Day",8,10);
		appendNote( "Halloween",31, 10);
		appendNote( "All Saints' Day",1,11);
		appendNote( "Daylight Savings Ends",4,11);
		markAndNote( "Veterans Day",11,11);
		markAndNote( "Thanksgiving",22,11);
		appendNote( "Black Friday",23,11);
		appendNote( "Feast of the Immaculate Conception",8,12);
		markAndNote( "Christmas",25,12);
		appendNote("New Year's Eve",31,12);	
		
		
	}

}
