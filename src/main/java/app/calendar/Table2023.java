/*
 * Loads the 2023 codes into a YearTable by calling an assign method for each listed day and month.
 * Days not listed keep -1, so getState returns -1 for them.
 */
package app.calendar;

public class Table2023 extends YearTable {

	/**
	 * YearTable's constructor clears the grid to -1 first, then fillTable writes.
	 */
	public Table2023() {
		super(2023);
		fillTable();
	}

	public Table2023(String[][] notes, int[][][] extras) {
		super(2023, notes, extras);
		fillTable();
	}

	private void fillTable() {

		/**
		 * 2023
		 */
		// Jan 2023
		assignFull(7, 1);
		// assignPartial stores 2, so day 15 of month 1 is states[0][14] = 2.
		assignPartial(15, 1);
		assignSpecial(21, 1);
		assignEmpty(28, 1);

		// Feb 2023
		assignFull(5, 2);
		assignPartial(13, 2);
		assignSpecial(20, 2);
		assignEmpty(27, 2);

		// Mar 2023
		assignFull(7, 3);
		assignPartial(15, 3);
		assignSpecial(21, 3);
		assignEmpty(29, 3);

		// Apr 2023
		assignFull(6, 4);
		assignPartial(13, 4);
		assignSpecial(20, 4);
		assignEmpty(27, 4);

		// May 2023
		assignFull(5, 5);
		assignPartial(12, 5);
		assignSpecial(19, 5);
		assignEmpty(27, 5);

		// Jun 2023
		assignFull(4, 6);
		assignPartial(10, 6);
		assignSpecial(18, 6);
		assignEmpty(26, 6);

		// Jul 2023
		assignFull(3, 7);
		assignPartial(10, 7);
		assignSpecial(17, 7);
		assignEmpty(26, 7);

		// Aug 2023
		assignFull(1, 8);
		assignPartial(8, 8);
		assignSpecial(16, 8);
		assignEmpty(24, 8);
		// Day 31 of month 8 uses the last column, states[7][30], with code 1.
		assignFull(31, 8);

		// Sep 2023
		assignPartial(7, 9);
		assignSpecial(15, 9);
		assignEmpty(22, 9);
		assignFull(29, 9);

		// Oct 2023
		assignPartial(6, 10);
		assignSpecial(14, 10);
		assignEmpty(22, 10);
		assignFull(28, 10);

		// Nov 2023
		assignPartial(5, 11);
		assignSpecial(13, 11);
		assignEmpty(20, 11);
		assignFull(27, 11);

		// Dec 2023
		assignPartial(5, 12);
		assignSpecial(13, 12);
		assignEmpty(19, 12);
		assignFull(27, 12);

	}
}
