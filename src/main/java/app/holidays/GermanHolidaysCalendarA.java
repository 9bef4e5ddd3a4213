/*
 * Fills the inherited year table with named days, calling markAndNote for some entries and
 * appendNote for the rest, each with a name, a day and a month.
 */
package app.holidays;

import app.calendar.Table2020;

public class GermanHolidaysCalendarA extends Table2020 {
	
	/**
	 * The two numbers after the name are day then month, as in 25,12; where two names share a day,
	 * the markAndNote call comes before the appendNote one, as on 21,5.
	 */
	public GermanHolidaysCalendarA() {
		markAndNote("Neujahrstag",1,1);
		appendNote("Heilige Drei Könige", 6,1);
		appendNote("Valentinstag", 14,2);
		appendNote("Rosenmontag", 24,2);
		appendNote("Faschingsdienstag", 25,2);
		appendNote("Aschermittwoch", 26,2);
		appendNote("Internationaler Frauentag", 8,3);
		appendNote("Palmsonntag", 5,4);
		appendNote("Gründonnerstag", 9,4);
		markAndNote("Karfreitag", 10,4);
		// Easter-based days are literal dates: Ostern on 12,4 plus 39 days gives Christi
		// Himmelfahrt on 21,5, so editing Ostern moves nothing else.
		appendNote("Ostern",12,4);
		markAndNote("Ostermontag",13,4);
		markAndNote("Tag der Arbeit",1,5);
		appendNote("Tag der Befreiung",8,5);
		appendNote("Muttertag", 10,5);
		markAndNote("Christi Himmelfahrt",21,5);
		appendNote("Vatertag",21,5);
		appendNote("Pfingsten",31,5);
		markAndNote("Pfingstmontag",1,6);
		appendNote("Fronleichnam",11,6);
		markAndNote("Tag der Deutschen Einheit",3,10);
		appendNote("Halloween",31,10);
		appendNote("Reformationstag",31,10);
		appendNote("Allerheiligen",1,11);
		appendNote("St Martin",11,11);
		appendNote("Volkstrauertag",15,11);
		appendNote("Totensonntag",22,11);
		appendNote("Erster Advent",29,11);
		appendNote("Black Friday",27,11);
		appendNote("Zweiter Advent",6,12);
		appendNote("Nikolaustag",6,12);
		appendNote("Dritter Advent",13,12);
		appendNote("Vierter Advent",20,12);
		markAndNote("Erster Weihnachtstag",25,12);
		markAndNote("Zweiter Weihnachtstag",26,12);
	}
	
}
