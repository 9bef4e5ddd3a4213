/*
 * Fixes the 2016 table by writing a state code from 0 to 3 into each cell listed in fillTable.
 * Cells it does not name keep the -1 set by YearTable, which isSet reports as unset.
 */
package app.calendar;

public class Table2016 extends YearTable {

	/**
	 * Every constructor passes 2016 up first, so the -1 fill is done before fillTable runs.
	 */
	public Table2016() {
		super(2016);
		fillTable();
	}

	public Table2016(String[][] notes) {
		super(2016, notes);
		fillTable();
	}

	public Table2016(String[][] notes, int[][][] extras) {
		super(2016, notes, extras);
		fillTable();
	}

	private void fillTable() {
		/**
		 * 2016
		 */

		// Jan 2016
		assignPartial(2, 1);
		// Day comes before month and both are 1-based, so this call stores 3 at states[0][9].
		assignSpecial(10, 1);
		assignEmpty(17, 1);
		assignFull(24, 1);

		// Feb 2016
		assignPartial(1, 2);
		assignSpecial(8, 2);
		assignEmpty(15, 2);
		assignFull(22, 2);

		// Mar 2016
		assignPartial(2, 3);
		assignSpecial(9, 3);
		assignEmpty(15, 3);
		assignFull(23, 3);
		// Day 31 maps to index 30, the last of the 31 columns.
		assignPartial(31, 3);

		// Apr 2016
		assignSpecial(7, 4);
		assignEmpty(14, 4);
		assignFull(22, 4);
		assignPartial(30, 4);

		// May 2016
		assignSpecial(6, 5);
		assignEmpty(13, 5);
		assignFull(21, 5);
		assignPartial(29, 5);

		// Jun 2016
		assignSpecial(5, 6);
		assignEmpty(12, 6);
		assignFull(20, 6);
		assignPartial(27, 6);

		// Jul 2016
		assignSpecial(4, 7);
		assignEmpty(12, 7);
		assignFull(20, 7);
		assignPartial(27, 7);

		// Aug 2016
		assignSpecial(2, 8);
		assignEmpty(10, 8);
		assignFull(18, 8);
		assignPartial(25, 8);

		// Sep 2016
		assignSpecial(1, 9);
		assignEmpty(9, 9);
		assignFull(16, 9);
		assignPartial(23, 9);

		// Oct 2016
		assignSpecial(1, 10);
		assignEmpty(9, 10);
		assignFull(16, 10);
		assignPartial(22, 10);
		assignSpecial(30, 10);

		// Nov 2016
		assignEmpty(7, 11);
		assignFull(14, 11);
		assignPartial(21, 11);
		assignSpecial(29, 11);

		// Dec 2016
		assignEmpty(7, 12);
		assignFull(14, 12);
		assignPartial(21, 12);
		assignSpecial(29, 12);
	}
}
