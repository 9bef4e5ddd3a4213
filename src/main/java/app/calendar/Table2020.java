/*
 * Writes the 2020 codes into a YearTable grid with one assign call per listed day. This happens
 * after YearTable's constructor has set all 372 cells to -1.
 */
package app.calendar;

public class Table2020 extends YearTable {

	/**
	 * The constructors differ only in whether notes and extras reach YearTable; fillTable is the
	 * same for both.
	 */
	public Table2020() {
		super(2020);
		fillTable();
	}

	public Table2020(String[][] notes, int[][][] extras) {
		super(2020, notes, extras);
		fillTable();
	}

	private void fillTable() {

		/**
		 * 2020
		 */
		// Jan 2020
		assignEmpty(3, 1);
		assignFull(10, 1);
		assignPartial(17, 1);
		assignSpecial(24, 1);

		// Feb 2020
		assignEmpty(2, 2);
		assignFull(9, 2);
		assignPartial(15, 2);
		assignSpecial(23, 2);

		// Mar 2020
		assignEmpty(2, 3);
		assignFull(9, 3);
		assignPartial(16, 3);
		assignSpecial(24, 3);

		// Apr 2020
		assignEmpty(1, 4);
		assignFull(8, 4);
		assignPartial(15, 4);
		assignSpecial(23, 4);
		// Day 30 of month 4 is states[3][29], here set to 0 by assignEmpty.
		assignEmpty(30, 4);

		// May 2020
		assignFull(7, 5);
		assignPartial(14, 5);
		assignSpecial(22, 5);
		assignEmpty(30, 5);

		// Jun 2020
		assignFull(5, 6);
		assignPartial(13, 6);
		assignSpecial(21, 6);
		assignEmpty(28, 6);

		// Jul 2020
		assignFull(5, 7);
		assignPartial(13, 7);
		assignSpecial(20, 7);
		assignEmpty(27, 7);

		// Aug 2020
		assignFull(3, 8);
		assignPartial(11, 8);
		assignSpecial(19, 8);
		assignEmpty(25, 8);

		// Sep 2020
		assignFull(2, 9);
		assignPartial(10, 9);
		assignSpecial(17, 9);
		assignEmpty(24, 9);

		// Oct 2020
		assignFull(1, 10);
		assignPartial(10, 10);
		assignSpecial(16, 10);
		assignEmpty(23, 10);
		// Day 31 of month 10 sets states[9][30] to 1, using the last column.
		assignFull(31, 10);

		// Nov 2020
		assignPartial(8, 11);
		assignSpecial(15, 11);
		assignEmpty(22, 11);
		assignFull(30, 11);

		// Dec 2020
		assignPartial(8, 12);
		assignSpecial(14, 12);
		assignEmpty(22, 12);
		assignFull(30, 12);
	}
}
