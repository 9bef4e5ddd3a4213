/*
 * Fills an inherited table in the constructor with Brazilian holidays and observances. Each call
 * passes label, day and month, and some use markAndNote while others use appendNote. Movable
 * feasts are fixed literals that only line up with one Easter date.
 */
package holidays;

import app.calendar.Table2021;

public class BrazilHolidaysLentVariant extends Table2021 {

    public BrazilHolidaysLentVariant() {
        //1
        markAndNote("Ano-Novo", 1, 1);

        //2
        appendNote("Carnaval", 16, 2);
        // Ash Wednesday is the day after Carnaval, on 17/2, and gets a second note for the start
        // of Lent on the same date.
        appendNote("Quarta-feira de cinzas", 17, 2);
        appendNote("Início da Quaresma", 17, 2);

        //3
        appendNote("Dia Internacional da Mulher", 8, 3);
        // Palm Sunday falls in March here because Easter is on 4 April, a week later.
        appendNote("Domingo de Ramos", 28, 3);

        //4
        appendNote("Quinta-feira santa", 1, 4);
        markAndNote("Sexta-feira santa", 2, 4);
        appendNote("Sábado de Aleluia", 3, 4);
        // Corpus Christi, on 3/6, is 60 days after this Easter date: 26 days to 30 April, plus 31
        // days of May, plus 3 days.
        markAndNote("Páscoa", 4, 4);
        appendNote("Dia do Índio", 19, 4);
        markAndNote("Tiradentes", 21, 4);
        appendNote("Descobrimento do Brasil", 22, 4);

        //5
        markAndNote("Dia do Trabalho", 1, 5);
        appendNote("Dia das Mães", 9, 5);

        //6
        markAndNote("Corpus Christi ", 3, 6);
        appendNote("Dia dos Namorados", 12, 6);
        appendNote("Dia de São João", 24, 6);

        //7
        appendNote("Dia da Revolução Constitucionalista", 9, 7);

        //8
        appendNote("Dia dos Pais", 8, 8);
        appendNote("Dia do Folclore", 22, 8);
        appendNote("Dia do Soldado", 25, 8);

        //9
        markAndNote("Dia da Independência do Brasil", 7, 9);
        appendNote("Dia da Árvore", 21, 9);

        //10
        appendNote("Dia das Crianças", 12, 10);
        // 12 October carries two entries, one appended and one marked.
        markAndNote("Nossa Senhora Aparecida", 12, 10);
        appendNote("Dia do Professor", 15, 10);

        //10, 11
        appendNote("Halloween", 31, 10);
        appendNote("Dia de Todos os Santos", 1, 11);
        markAndNote("Finados", 2, 11);
        markAndNote("Proclamação da República", 15, 11);
        appendNote("Dia Nacional da Consciência Negra", 20, 11);
        appendNote("Black Friday", 26, 11);

        //12
        markAndNote("Natal", 25, 12);
    }
}
