/*
 * Encodes the 2022 table into a YearTable grid with one assign call per listed day. The
 * constructor that takes notes and extras stores those arrays and fills the same codes.
 */
package app.calendar;

public class Table2022 extends YearTable {

	/**
	 * fillTable follows super(2022), which sets every cell to -1 first.
	 */
	public Table2022() {
		super(2022);
		fillTable();
	}

	public Table2022(String[][] notes, int[][][] extras) {
		super(2022, notes, extras);
		fillTable();
	}

	private void fillTable() {

		// Jan 2022
		assignSpecial(2, 1);
		assignEmpty(9, 1);
		assignFull(18, 1);
		assignPartial(25, 1);

		// Feb 2022
		assignSpecial(1, 2);
		assignEmpty(8, 2);
		assignFull(16, 2);
		assignPartial(23, 2);

		// Mar 2022
		assignSpecial(2, 3);
		assignEmpty(10, 3);
		assignFull(18, 3);
		assignPartial(25, 3);

		// Apr 2022
		assignSpecial(1, 4);
		assignEmpty(9, 4);
		assignFull(16, 4);
		assignPartial(23, 4);
		// Day 30 of month 4 becomes states[3][29] = 3, giving April five entries.
		assignSpecial(30, 4);

		// May 2022
		assignEmpty(9, 5);
		assignFull(16, 5);
		// assignPartial stores 2, so day 22 of month 5 is states[4][21] = 2.
		assignPartial(22, 5);
		assignSpecial(30, 5);

		// Jun 2022
		assignEmpty(7, 6);
		assignFull(14, 6);
		assignPartial(21, 6);
		assignSpecial(29, 6);

		// Jul 2022
		assignEmpty(7, 7);
		assignFull(13, 7);
		assignPartial(20, 7);
		assignSpecial(28, 7);

		// Aug 2022
		assignEmpty(5, 8);
		assignFull(12, 8);
		assignPartial(19, 8);
		assignSpecial(27, 8);

		// Sep 2022
		assignEmpty(3, 9);
		assignFull(10, 9);
		assignPartial(17, 9);
		assignSpecial(25, 9);

		// Oct 2022
		assignEmpty(3, 10);
		assignFull(9, 10);
		assignPartial(17, 10);
		assignSpecial(25, 10);

		// Nov 2022
		assignEmpty(1, 11);
		assignFull(8, 11);
		assignPartial(16, 11);
		assignSpecial(23, 11);
		// Day 30 of month 11 is set to 0 at states[10][29].
		assignEmpty(30, 11);

		// Dec 2022
		assignFull(8, 12);
		assignPartial(16, 12);
		assignSpecial(23, 12);
		assignEmpty(30, 12);

	}
}
