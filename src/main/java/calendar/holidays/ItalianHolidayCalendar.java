/*
 * Fills a calendar table with Italian holidays and observances, one call per entry, all from the
 * constructor. Each call passes a name, then a day, then a month, so ("Halloween", 31, 10) is 31
 * October.
 */
package calendar.holidays;

import app.calendar.Table2023;

public class ItalianHolidayCalendar extends Table2023 {

    /**
     * Civil holidays such as Capodanno and Festa della Liberazione use markAndNote, and
     * observances such as Candelora use appendNote. A new entry should follow the same split.
     */
    public ItalianHolidayCalendar() {

        // Gennaio
        markAndNote("Capodanno", 1, 1);
        markAndNote("Epifania", 6, 1);

        // Febbraio
        appendNote("Candelora", 2, 2);
        appendNote("Inizio del Carnevale", 5, 2);
        appendNote("Martedì Grasso, Fine Carnevale", 21, 2);
        appendNote("Mercoledì delle Ceneri, Inizio Quaresima", 22, 2);
        appendNote("I Domenica di Quaresima", 26, 2);

        // Marzo
        appendNote("II Domenica di Quaresima", 5, 3);
        appendNote("III Domenica di Quaresima", 12, 3);
        appendNote("IV Domenica di Quaresima", 19, 3);
        appendNote("San Giuseppe, Festa del papà", 20, 3);
        appendNote("V Domenica di Quaresima", 26, 3);

        // Aprile
        appendNote("Domenica delle Palme", 2, 4);
        appendNote("Giovedì Santo", 6, 4);
        // Movable feasts such as Pasqua and Ascensione are hard-coded as fixed day and month
        // pairs, so they match only one year.
        markAndNote("Pasqua", 9, 4);
        markAndNote("Lunedì dell'Angelo", 10, 4);
        markAndNote("Festa della Liberazione", 25, 4);

        // Maggio
        markAndNote("Festa dei lavoratori", 1, 5);
        appendNote("Ascensione", 18, 5);
        appendNote("Pentecoste", 28, 5);

        // Giugno
        markAndNote("Festa della Repubblica", 2, 6);
        appendNote("Corpus Domini", 11, 6);
        appendNote("Santi Pietro e Paolo", 29, 6);

        // Agosto
        markAndNote("Ferragosto", 15, 8);

        // Ottobre
        appendNote("Halloween", 31, 10);

        // Novembre
        markAndNote("Ognissanti", 1, 11);
        appendNote("Commemorazione dei Defunti", 2, 11);
        appendNote("Black Friday", 24, 11);

        // Dicembre
        markAndNote("Immacolata Concezione", 8, 12);
        markAndNote("Natal", 25, 12);
        markAndNote("Santo Stefano", 26, 12);

    }

}
