/*
 * Sets up the 2017 YearTable, with fillTable writing one code per listed day. The notes and extras
 * given to a constructor are only stored by YearTable and never read here.
 */
package app.calendar;

public class Table2017 extends YearTable {

	/**
	 * The year and arrays go to YearTable before fillTable, so its writes land on a grid already
	 * reset to -1.
	 */
	public Table2017() {
		super(2017);
		fillTable();
	}

	public Table2017(String[][] notes) {
		super(2017, notes);
		fillTable();
	}

	public Table2017(String[][] notes, int[][][] extras) {
		super(2017, notes, extras);
		fillTable();
	}

	private void fillTable() {

		/**
		 * 2017
		 */
		// Jan 2017
		assignEmpty(5, 1);
		// assignFull maps to code 1, so day 12 of month 1 becomes states[0][11] = 1.
		assignFull(12, 1);
		assignPartial(19, 1);
		assignSpecial(28, 1);

		// Feb 2017
		assignEmpty(4, 2);
		assignFull(11, 2);
		assignPartial(18, 2);
		assignSpecial(26, 2);

		// Mar 2017
		assignEmpty(5, 3);
		assignFull(12, 3);
		assignPartial(20, 3);
		assignSpecial(28, 3);

		// Apr 2017
		assignEmpty(3, 4);
		assignFull(11, 4);
		assignPartial(19, 4);
		assignSpecial(26, 4);

		// May 2017
		assignEmpty(3, 5);
		assignFull(10, 5);
		assignPartial(19, 5);
		assignSpecial(25, 5);

		// Jun 2017
		assignEmpty(1, 6);
		assignFull(9, 6);
		assignPartial(17, 6);
		assignSpecial(24, 6);

		// Jul 2017
		assignEmpty(1, 7);
		assignFull(9, 7);
		assignPartial(16, 7);
		assignSpecial(23, 7);
		// A month may hold five entries; day 30 of month 7 is states[6][29], set to 0 by
		// assignEmpty.
		assignEmpty(30, 7);

		// Aug 2017
		assignFull(7, 8);
		assignPartial(15, 8);
		assignSpecial(21, 8);
		assignEmpty(29, 8);

		// Sep 2017
		assignFull(6, 9);
		assignPartial(13, 9);
		assignSpecial(20, 9);
		assignEmpty(28, 9);

		// Oct 2017
		assignFull(5, 10);
		assignPartial(12, 10);
		assignSpecial(19, 10);
		assignEmpty(28, 10);

		// Nov 2017
		assignFull(4, 11);
		assignPartial(10, 11);
		assignSpecial(18, 11);
		assignEmpty(26, 11);

		// Dec 2017
		assignFull(3, 12);
		assignPartial(10, 12);
		assignSpecial(18, 12);
		assignEmpty(26, 12);
	}
}
