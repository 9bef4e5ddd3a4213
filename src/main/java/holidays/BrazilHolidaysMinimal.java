/*
 * Adds notes only for dates from 12 October through 25 December. Four dates use markAndNote, and
 * the other five use appendNote.
 */
package holidays;

import app.calendar.Table2019;

public class BrazilHolidaysMinimal extends Table2019 {

    public BrazilHolidaysMinimal() {
        //10 oct
        markAndNote("Nossa Senhora Aparecida", 12, 10);
        appendNote("Dia do Professor", 15, 10);

        //10, 11
        appendNote("Halloween", 31, 10);
        appendNote("Dia de Todos os Santos", 1, 11);
        markAndNote("Finados", 2, 11);
        markAndNote("Proclamação da República", 15, 11);
        appendNote("Dia Nacional da Consciência Negra", 20, 11);
        appendNote("Black Friday", 29, 11);

        //12
        markAndNote("Natal", 25, 12);
    }
}
