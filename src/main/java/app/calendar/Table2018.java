/*
 * Holds the 2018 state codes. The constructors delegate to YearTable, and then fillTable writes a
 * code into each listed day, leaving unlisted days at -1.
 */
package app.calendar;

public class Table2018 extends YearTable {

	/**
	 * Both constructors call fillTable after super, so the -1 reset cannot wipe its writes.
	 */
	public Table2018() {
		super(2018);
		fillTable();
	}

	public Table2018(String[][] notes, int[][][] extras) {
		super(2018, notes, extras);
		fillTable();
	}

	private void fillTable() {

		/**
		 * 2018
		 */
		// Jan 2018
		assignFull(2, 1);
		assignPartial(8, 1);
		assignSpecial(17, 1);
		assignEmpty(24, 1);
		// Day 31 of month 1 goes to states[0][30], the final column, with code 1.
		assignFull(31, 1);

		// Feb 2018
		assignPartial(7, 2);
		// February gets only three entries, so isSet stays false for every other February index.
		assignSpecial(15, 2);
		assignEmpty(23, 2);

		// Mar 2018
		assignFull(2, 3);
		assignPartial(9, 3);
		assignSpecial(17, 3);
		assignEmpty(24, 3);
		assignFull(31, 3);

		// Apr 2018
		assignPartial(8, 4);
		assignSpecial(16, 4);
		assignEmpty(22, 4);
		assignFull(30, 4);

		// May 2018
		assignPartial(8, 5);
		assignSpecial(15, 5);
		assignEmpty(22, 5);
		assignFull(29, 5);

		// Jun 2018
		assignPartial(6, 6);
		assignSpecial(13, 6);
		assignEmpty(20, 6);
		assignFull(28, 6);

		// Jul 2018
		assignPartial(6, 7);
		assignSpecial(13, 7);
		assignEmpty(19, 7);
		assignFull(27, 7);

		// Aug 2018
		assignPartial(4, 8);
		assignSpecial(11, 8);
		assignEmpty(18, 8);
		assignFull(26, 8);

		// Sep 2018
		assignPartial(3, 9);
		assignSpecial(9, 9);
		assignEmpty(17, 9);
		assignFull(25, 9);

		// Oct 2018
		assignPartial(2, 10);
		assignSpecial(9, 10);
		assignEmpty(16, 10);
		assignFull(24, 10);
		assignPartial(31, 10);

		// Nov 2018
		assignSpecial(7, 11);
		assignEmpty(15, 11);
		assignFull(23, 11);
		assignPartial(30, 11);

		// Dec 2018
		assignSpecial(7, 12);
		assignEmpty(15, 12);
		assignFull(22, 12);
		assignPartial(29, 12);
	}
}
