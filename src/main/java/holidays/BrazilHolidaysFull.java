/*
 * Fills an inherited table in the constructor with Brazilian holidays and observances, passing
 * label, day and month to markAndNote or appendNote. Carnaval and Ash Wednesday are appended here
 * rather than marked. All movable dates are fixed literals for a single year.
 */
package holidays;

import app.calendar.Table2020;

public class BrazilHolidaysFull extends Table2020 {

    public BrazilHolidaysFull() {
        //1
        markAndNote("Ano-Novo", 1, 1);

        //2
        appendNote("Carnaval", 25, 2);
        appendNote("Quarta-feira de cinzas", 26, 2);

        //3
        appendNote("Dia Internacional da Mulher", 8, 3);

        //4
        appendNote("Domingo de Ramos", 5, 4);
        appendNote("Quinta-feira santa", 9, 4);
        markAndNote("Sexta-feira santa", 10, 4);
        appendNote("Sábado de Aleluia", 11, 4);
        // Good Friday, on 10/4, is two days before this Easter date, and Palm Sunday, on 5/4, is a
        // week before it. Corpus Christi, on 11/6, is 60 days after it: 18 days to 30 April, plus
        // 31 days of May, plus 11 days.
        markAndNote("Páscoa", 12, 4);
        appendNote("Dia do Índio", 19, 4);
        markAndNote("Tiradentes", 21, 4);
        appendNote("Descobrimento do Brasil", 22, 4);

        //5
        markAndNote("Dia do Trabalho", 1, 5);
        appendNote("Dia das Mães", 10, 5);

        //6
        markAndNote("Corpus Christi ", 11, 6);
        appendNote("Dia dos Namorados", 12, 6);
        appendNote("Dia de São João", 24, 6);

        //7
        appendNote("Dia da Revolução Constitucionalista", 9, 7);

        //8
        appendNote("Dia dos Pais", 9, 8);
        appendNote("Dia do Folclore", 22, 8);
        appendNote("Dia do Soldado", 25, 8);

        //9
        markAndNote("Dia da Independência do Brasil", 7, 9);
        appendNote("Dia da Árvore", 21, 9);

        //10 oct
        markAndNote("Nossa Senhora Aparecida", 12, 10);
        appendNote("Dia do Professor", 15, 10);

        //10, 11
        appendNote("Halloween", 31, 10);
        appendNote("Dia de Todos os Santos", 1, 11);
        markAndNote("Finados", 2, 11);
        markAndNote("Proclamação da República", 15, 11);
        appendNote("Dia Nacional da Consciência Negra", 20, 11);
        // Black Friday is a literal day, so it must be edited by hand if the year changes.
        appendNote("Black Friday", 27, 11);

        //12
        markAndNote("Natal", 25, 12);
    }
}
