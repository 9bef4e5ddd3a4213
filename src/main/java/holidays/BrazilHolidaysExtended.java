/*
 * Fills an inherited table in the constructor with Brazilian holidays, observances, the clock
 * changes and the starts of the seasons. Each call passes a label, then a day, then a month, so
 * ("Natal", 25, 12) is 25 December. Some dates use markAndNote and the rest use appendNote.
 * Movable feasts are hard-coded day and month pairs, not computed, so they hold for one year only.
 */
package holidays;

import app.calendar.Table2023;

public class BrazilHolidaysExtended extends Table2023 {

    public BrazilHolidaysExtended() {
        //1
        markAndNote("Ano-Novo, Dia da Confraternização Universal", 1, 1);
        appendNote("Dia de Reis", 6, 1);

        //2
        appendNote("Dia de Iemanjá", 2, 2);
        appendNote("Dia de São Valentim", 14, 2);
        // Ash Wednesday falls the day after Carnaval, on 22/2, and gets two separate notes on that
        // date.
        markAndNote("Carnaval", 21, 2);
        appendNote("Quarta-feira de cinzas", 22, 2);
        appendNote("Início da Quaresma", 22, 2);

        //3
        appendNote("Dia Internacional da Mulher", 8, 3);

        //4
        appendNote("Dia da Mentira", 1, 4);
        appendNote("Domingo de Ramos", 2, 4);
        appendNote("Terça-feira santa", 4, 4);
        appendNote("Quarta-feira santa", 5, 4);
        appendNote("Quinta-feira santa", 6, 4);
        markAndNote("Sexta-feira santa", 7, 4);
        appendNote("Sábado de Aleluia", 8, 4);
        // Good Friday, at 7/4, sits two days before this Easter date, and Palm Sunday, at 2/4,
        // sits a week before it.
        markAndNote("Páscoa", 9, 4);
        appendNote("Dia do Índio", 19, 4);
        markAndNote("Tiradentes", 21, 4);
        appendNote("Descobrimento do Brasil", 22, 4);
        appendNote("Dia de São Jorge", 23, 4);


        //5
        markAndNote("Dia do Trabalho", 1, 5);
        appendNote("Dia das Mães", 14, 5);
        // Pentecost is 49 days after Easter, so 9 April plus 49 days gives 28 May. Corpus Christi
        // follows 11 days later, on 8 June.
        appendNote("Pentecostes", 28, 5);
        appendNote("Dia do Espírito Santo", 31, 5);

        //6
        markAndNote("Corpus Christi", 8, 6);
        appendNote("Dia dos Namorados", 12, 6);
        appendNote("Dia de São João", 24, 6);

        //7
        appendNote("Dia da Revolução Constitucionalista", 9, 7);
        appendNote("Dia do Amigo e Internacional da Amizade", 20, 7);

        //8
        appendNote("Dia dos Pais", 13, 8);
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
        markAndNote("Dia do Servidor Público", 28, 10);

        //10, 11
        appendNote("Halloween", 31, 10);
        appendNote("Dia de Todos os Santos", 1, 11);
        markAndNote("Finados", 2, 11);
        markAndNote("Proclamação da República", 15, 11);
        appendNote("Dia Dia da Bandeira", 19, 11);
        appendNote("Dia Nacional da Consciência Negra", 20, 11);
        appendNote("Black Friday", 24, 11);

        //12
        appendNote("Véspera de Natal", 24, 12);
        markAndNote("Natal", 25, 12);
        appendNote("Véspera de Ano-Novo", 31, 12);

        //daylight saving time
        appendNote("Horario de verão(+1)", 19, 3);
        appendNote("Horario de inverno (-1h)", 15, 10);

        //seasons
        appendNote("início da primavera", 20, 3);
        appendNote("Início do Verão", 21, 6);
        appendNote("Início do Outono", 23, 9);
        appendNote("Início do Inverno", 22, 12);
    }
}
