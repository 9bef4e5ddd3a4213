/*
 * Fills the inherited year table with named days through markAndNote for some entries and
 * appendNote for the rest, each given as name, day, month.
 */
package app.holidays;

import app.calendar.Table2021;

public class GermanHolidaysCalendarB extends Table2021 {
	
	/**
	 * Several names share a day without being adjacent calls, such as Sommerzeit and Palmsonntag
	 * on 28,3, or Halloween, Reformationstag and Winterzeit on 31,10.
	 */
	public GermanHolidaysCalendarB() {	
		markAndNote("Neujahrstag",1,1);
		appendNote("Heilige Drei Könige", 6,1);
		appendNote("Valentinstag", 14,2);
		appendNote("Rosenmontag", 15,2);
		appendNote("Faschingsdienstag", 16,2);
		appendNote("Aschermittwoch", 17,2);
		appendNote("Sommerzeit", 28,3);
		appendNote("Internationaler Frauentag", 8,3);
		appendNote("Palmsonntag", 28,3);
		appendNote("Gründonnerstag", 1,4);
		markAndNote("Karfreitag", 2,4);
		// Ostern on 4,4 fixes the literal Easter dates around it: plus 39 days is Christi
		// Himmelfahrt on 13,5, plus 49 is Pfingsten on 23,5.
		appendNote("Ostern",4,4);
		markAndNote("Ostermontag",5,4);
		markAndNote("Tag der Arbeit",1,5);
		appendNote("Tag der Befreiung",8,5);
		appendNote("Muttertag", 9,5);
		markAndNote("Christi Himmelfahrt",13,5);
		appendNote("Vatertag",13,5);
		appendNote("Pfingsten",23,5);
		markAndNote("Pfingstmontag",24,5);
		appendNote("Fronleichnam",3,6);
		markAndNote("Tag der Deutschen Einheit",3,10);
		appendNote("Halloween",31,10);
		appendNote("Reformationstag",31,10);
		appendNote("Allerheiligen",1,11);
		appendNote("Winterzeit",31,10);
		appendNote("St Martin",11,11);
		appendNote("Volkstrauertag",14,11);
		appendNote("Totensonntag",21,11);
		appendNote("Erster Advent",28,11);
		appendNote("Black Friday",26,11);
		appendNote("Zweiter Advent",5,12);
		appendNote("Nikolaustag",6,12);
		appendNote("Dritter Advent",12,12);
		appendNote("Vierter Advent",19,12);
		markAndNote("Erster Weihnachtstag",25,12);
		markAndNote("Zweiter Weihnachtstag",26,12);
	}
	
}
