/*
 * Fills an inherited table in the constructor with Brazilian holidays and observances, passing
 * label, day and month to markAndNote or appendNote. Movable feasts are fixed literals tied to one
 * Easter date rather than computed.
 */
package holidays;

import app.calendar.Table2022;

public class BrazilHolidaysRegional extends Table2022 {

    public BrazilHolidaysRegional() {
        //1
        markAndNote("Ano-Novo", 1, 1);

        //3
        appendNote("Carnaval", 1, 3);
        // Carnaval falls on 1 March here, so Ash Wednesday and the start of Lent both sit on 2/3.
        appendNote("Quarta-feira de cinzas", 2, 3);
        appendNote("Início da Quaresma", 2, 3);

        //3, 4
        appendNote("Dia Internacional da Mulher", 8, 3);
        // Palm Sunday is a week before this Easter date, on 17/4, although it sits in the block
        // headed for March.
        appendNote("Domingo de Ramos", 10, 4);

        //4
        appendNote("Quinta-feira santa", 14, 4);
        markAndNote("Sexta-feira santa", 15, 4);
        appendNote("Sábado de Aleluia", 16, 4);
        // Corpus Christi, at 16/6, is 60 days after this date: 13 days to 30 April, plus 31 days
        // of May, plus 16 days.
        markAndNote("Páscoa", 17, 4);
        appendNote("Dia do Índio", 19, 4);
        markAndNote("Tiradentes", 21, 4);
        appendNote("Descobrimento do Brasil", 22, 4);

        //5
        markAndNote("Dia do Trabalho", 1, 5);
        appendNote("Dia das Mães", 8, 5);


        //6
        appendNote("Dia dos Namorados", 12, 6);
        // Entries within a month are not kept in date order, as here, where Corpus Christi comes
        // after 12/6.
        markAndNote("Corpus Christi", 16, 6);
        appendNote("Dia de São João", 24, 6);

        //7
        appendNote("Dia da Revolução Constitucionalista", 9, 7);

        //8
        appendNote("Dia dos Pais", 14, 8);
        appendNote("Dia do Folclore", 22, 8);
        appendNote("Dia do Soldado", 25, 8);

        //9
        markAndNote("Dia da Independência do Brasil", 7, 9);
        appendNote("Dia da Árvore", 21, 9);

        //10 oct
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
        appendNote("Black Friday", 25, 11);

        //12
        markAndNote("Natal", 25, 12);
    }
}
