/*
 * Fills the inherited year table with named days, passing each name with a day and a month to
 * markAndNote for some entries and to appendNote for the others.
 */
package app.holidays;

import app.calendar.Table2022;

public class GermanHolidaysCalendarC extends Table2022 {
	
	/**
	 * Entries given to markAndNote include Mariä Himmelfahrt on 15,8 and Allerheiligen on 1,11;
	 * every other one-off day goes through appendNote.
	 */
	public GermanHolidaysCalendarC() {
		markAndNote("Neujahrstag",1,1);
		appendNote("Heilige Drei Könige", 6,1);
		appendNote("Valentinstag", 14,2);
		appendNote("Rosenmontag", 28,2);
		appendNote("Faschingsdienstag", 1,3);
		appendNote("Aschermittwoch", 2,3);
		appendNote("Sommerzeit", 27,3);
		appendNote("Internationaler Frauentag", 8,3);;
		appendNote("Palmsonntag", 10,4);
		appendNote("Gründonnerstag", 14,4);
		markAndNote("Karfreitag", 15,4);
		// Ostern on 17,4 anchors the literal dates: plus 39 days gives Christi Himmelfahrt on
		// 26,5, plus 60 gives Fronleichnam on 16,6, and none of them follow a change to Ostern.
		appendNote("Ostern",17,4);
		markAndNote("Ostermontag",18,4);
		markAndNote("Tag der Arbeit",1,5);	
		appendNote("Tag der Befreiung",8,5);
		appendNote("Muttertag", 8,5);	
		markAndNote("Christi Himmelfahrt",26,5);
		appendNote("Vatertag",26,5);
		appendNote("Pfingsten",5,6);
		markAndNote("Pfingstmontag",6,6);		
		appendNote("Fronleichnam",16,6);
		markAndNote("Mariä Himmelfahrt",15,8);
		appendNote("Weltkindertag", 20,9);
		markAndNote("Tag der Deutschen Einheit",3,10);
		appendNote("Halloween",31,10);
		appendNote("Winterzeit",30,10);
		appendNote("Reformationstag",31,10);
		markAndNote("Allerheiligen",1,11);
		appendNote("Martinstag",11,11);
		appendNote("Volkstrauertag",13,11);
		appendNote("Totensonntag",20,11);
		appendNote("Erster Advent",27,11);
		appendNote("Black Friday",25,11);
		appendNote("Buß- und Bettag ",16,11);
		appendNote("Zweiter Advent",4,12);
		appendNote("Nikolaustag",6,12);
		appendNote("Dritter Advent",11,12);
		appendNote("Vierter Advent",18,12);
		markAndNote("Erster Weihnachtstag",25,12);
		markAndNote("Zweiter Weihnachtstag",26,12);
		appendNote("Silvester ",31,12);
	}
	
}
