/*
 * Fills the inherited year table with named days, calling markAndNote for some entries and
 * appendNote for the rest, each with a name, a day and a month.
 */
package app.holidays;

import app.calendar.Table2023;

public class GermanHolidaysCalendarD extends Table2023 {
	
	public GermanHolidaysCalendarD() {
		markAndNote("Neujahrstag",1,1);
        appendNote("Heilige Drei Könige", 6,1);
        appendNote("Valentinstag", 14,2);
        appendNote("Rosenmontag",20,2);
        appendNote("Faschingsdienstag",21,2);
        appendNote("Aschermittwoch",22,2);
        appendNote("Sommerzeit",26,3);
        appendNote("Internationaler Frauentag",8,3);
        appendNote("Palmsonntag",2,4);
        appendNote("Gründonnerstag",6,4);
        markAndNote("Karfreitag",7,4);
        // Ostern on 9,4 sets the literal dates around it: minus two days is Karfreitag on 7,4,
        // plus 39 is Christi Himmelfahrt on 18,5, plus 49 is Pfingsten on 28,5; editing Ostern
        // moves none of them.
        appendNote("Ostern",9,4);
        markAndNote("Ostermontag",10,4);
        markAndNote("Tag der Arbeit",1,5);
        appendNote("Tag der Befreiung",8,5);
        appendNote("Muttertag",14,5);
        markAndNote("Christi Himmelfahrt",18,5);
        appendNote("Vatertag",18,5);
        appendNote("Pfingsten",28,5);
        markAndNote("Pfingstmontag",29,5);
        appendNote("Fronleichnam",8,6);
        appendNote("Mariä Himmelfahrt", 15,8);
        markAndNote("Tag der Deutschen Einheit",3,10);
        appendNote("Winterzeit",29,10);
        appendNote("Halloween",31,10);
        appendNote("Reformationstag",31,10);
        appendNote("Allerheiligen",1,11);
        appendNote("St Martin",11,11);
        appendNote("Volkstrauertag",19,11);
        appendNote("Black Friday",24,11);
        appendNote("Totensonntag",26,11);
        // The Advent Sundays step by seven days from 3,12 to 24,12, so Vierter Advent falls on the
        // day before Erster Weihnachtstag.
        appendNote("Erster Advent",3,12);
        appendNote("Nikolaustag",6,12);
        appendNote("Zweiter Advent",10,12);
        appendNote("Dritter Advent",17,12);
        appendNote("Vierter Advent",24,12);
        markAndNote("Erster Weihnachtstag",25,12);
        markAndNote("Zweiter Weihnachtstag",26,12);
	}	
}
