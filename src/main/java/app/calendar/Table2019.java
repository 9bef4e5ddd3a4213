/*
 * Fills a YearTable for 2019 with a state code for each listed day, 0 to 3 depending on which
 * assign method is called. Everything else in the grid stays -1.
 */
package app.calendar;

public class Table2019 extends YearTable {

	/**
	 * super(2019) runs first and resets the grid, then fillTable writes on top of it.
	 */
	public Table2019() {
		super(2019);
		fillTable();
	}

	public Table2019(String[][] notes, int[][][] extras) {
		super(2019, notes, extras);
		fillTable();
	}

	private void fillTable() {

		/**
		 * 2019
		 */
		// Jan 2019
		assignSpecial(6, 1);
		// assignEmpty stores 0, so day 14 of month 1 becomes states[0][13] = 0.
		assignEmpty(14, 1);
		assignFull(21, 1);
		assignPartial(27, 1);

		// Feb 2019
		assignSpecial(4, 2);
		assignEmpty(12, 2);
		assignFull(19, 2);
		assignPartial(26, 2);

		// Mar 2019
		assignSpecial(6, 3);
		assignEmpty(14, 3);
		assignFull(21, 3);
		assignPartial(28, 3);

		// Apr 2019
		assignSpecial(5, 4);
		assignEmpty(12, 4);
		assignFull(19, 4);
		assignPartial(27, 4);

		// May 2019
		assignSpecial(5, 5);
		assignEmpty(12, 5);
		assignFull(18, 5);
		assignPartial(26, 5);

		// Jun 2019
		assignSpecial(3, 6);
		assignEmpty(10, 6);
		assignFull(17, 6);
		assignPartial(25, 6);

		// Jul 2019
		assignSpecial(2, 7);
		assignEmpty(9, 7);
		assignFull(16, 7);
		assignPartial(25, 7);

		// Aug 2019
		assignSpecial(1, 8);
		assignEmpty(7, 8);
		assignFull(15, 8);
		assignPartial(23, 8);
		// Day 30 of month 8 sets states[7][29] to 3; August holds five codes.
		assignSpecial(30, 8);

		// Sep 2019
		assignEmpty(6, 9);
		assignFull(14, 9);
		assignPartial(22, 9);
		assignSpecial(28, 9);

		// Oct 2019
		assignEmpty(5, 10);
		assignFull(13, 10);
		assignPartial(21, 10);
		assignSpecial(28, 10);

		// Nov 2019
		assignEmpty(4, 11);
		assignFull(12, 11);
		assignPartial(19, 11);
		assignSpecial(26, 11);

		// Dec 2019
		assignEmpty(4, 12);
		assignFull(12, 12);
		assignPartial(19, 12);
		assignSpecial(26, 12);
	}
}
