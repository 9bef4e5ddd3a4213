/*
 * Populates the 2021 YearTable, with fillTable issuing one assign call per listed day.
 * assignEmpty, assignFull, assignPartial and assignSpecial store codes 0, 1, 2 and 3, and other
 * days stay -1.
 */
package app.calendar;

public class Table2021 extends YearTable {
	/**
	 * super(2021) resets the grid to -1 before fillTable writes.
	 */
	public Table2021() {
		super(2021);
		fillTable();
	}

	public Table2021(String[][] notes, int[][][] extras) {
		super(2021, notes, extras);
		fillTable();
	}

	private void fillTable() {

		/**
		 * 2021
		 */
		// Jan 2021
		assignPartial(6, 1);
		// assignSpecial stores 3, so day 13 of month 1 ends as states[0][12] = 3.
		assignSpecial(13, 1);
		assignEmpty(20, 1);
		assignFull(28, 1);

		// Feb 2021
		assignPartial(4, 2);
		assignSpecial(11, 2);
		assignEmpty(19, 2);
		assignFull(27, 2);

		// Mar 2021
		assignPartial(6, 3);
		assignSpecial(13, 3);
		assignEmpty(21, 3);
		assignFull(28, 3);

		// Apr 2021
		assignPartial(4, 4);
		assignSpecial(12, 4);
		assignEmpty(20, 4);
		assignFull(27, 4);

		// May 2021
		assignPartial(3, 5);
		assignSpecial(11, 5);
		assignEmpty(19, 5);
		assignFull(26, 5);

		// Jun 2021
		assignPartial(2, 6);
		assignSpecial(10, 6);
		assignEmpty(18, 6);
		assignFull(24, 6);

		// Jul 2021
		assignPartial(1, 7);
		assignSpecial(10, 7);
		assignEmpty(17, 7);
		assignFull(24, 7);
		// Month 7 takes a fifth entry on day 31, at states[6][30] with code 2.
		assignPartial(31, 7);

		// Aug 2021
		assignSpecial(8, 8);
		assignEmpty(15, 8);
		assignFull(22, 8);
		assignPartial(30, 8);

		// Sep 2021
		assignSpecial(7, 9);
		assignEmpty(13, 9);
		assignFull(21, 9);
		assignPartial(29, 9);

		// Oct 2021
		assignSpecial(6, 10);
		assignEmpty(13, 10);
		assignFull(20, 10);
		assignPartial(28, 10);

		// Nov 2021
		assignSpecial(4, 11);
		assignEmpty(11, 11);
		assignFull(19, 11);
		assignPartial(27, 11);

		// Dec 2021
		assignSpecial(4, 12);
		assignEmpty(11, 12);
		assignFull(19, 12);
		assignPartial(27, 12);

	}
}
