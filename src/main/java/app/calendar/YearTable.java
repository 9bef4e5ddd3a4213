/*
 * Keeps one year as 12 by 31 grids indexed [month][day]. Each cell has an int state, -1 until a
 * setter stores 0 to 3, plus a marked flag and a comma-joined label. Subclasses write states while
 * constructing; notes and extras are only stored.
 */
package app.calendar;

public class YearTable {
	public int year;
	public boolean[][] marked = new boolean[12][31];
	public int[][] states = new int[12][31];
	public String labels[][] = new String[12][31];
	public String[][] notes;
	public int[][][] extras;

	public YearTable(int year) {
		this.year = year;
		// Each row is reset to -1, which isSet reads as unset until a setter stores 0 to 3.
		for (int i = 0; i < states.length; i++) {
			for (int j = 0; j < states[0].length; j++) {
				states[i][j] = -1;
			}
		}
	}

	public YearTable(int year, String[][] notes) {
		this(year);
		this.notes = notes;
	}

	public YearTable(int year, String[][] notes, int[][][] extras) {
		this(year, notes);
		this.extras = extras;
	}

	/**
	 * Cell setters; day and month are 1-based.
	 */
	protected YearTable setFirstQuarter(int day, int month) {
		// Day 1 of month 1 lands at states[0][0]; a day of 0 or above 31 throws
		// ArrayIndexOutOfBoundsException.
		states[month - 1][day - 1] = 0;
		return this;
	}

	protected YearTable setFullMoon(int day, int month) {
		states[month - 1][day - 1] = 1;
		return this;
	}

	protected YearTable setLastQuarter(int day, int month) {
		states[month - 1][day - 1] = 2;
		return this;
	}

	protected YearTable setNewMoon(int day, int month) {
		states[month - 1][day - 1] = 3;
		return this;
	}

	protected YearTable assignEmpty(int day, int month) {
		return setFirstQuarter(day, month);
	}

	protected YearTable assignFull(int day, int month) {
		return setFullMoon(day, month);
	}

	protected YearTable assignPartial(int day, int month) {
		return setLastQuarter(day, month);
	}

	protected YearTable assignSpecial(int day, int month) {
		return setNewMoon(day, month);
	}

	protected void appendNote(String note, int day, int month) {
		// A null or empty label takes the note as is; otherwise the note is joined on, so "a" then
		// "b" gives "a, b".
		boolean isEmpty = labels[month - 1][day - 1] == null || labels[month - 1][day - 1].isEmpty();
		labels[month - 1][day - 1] = isEmpty ? note : labels[month - 1][day - 1] + ", " + note;
	}

	public YearTable markCell(int day, int month) {
		marked[month - 1][day - 1] = true;
		return this;
	}

	public void markAndNote(String note, int day, int month) {
		markCell(day, month);
		appendNote(note, day, month);
	}

	// Getters take 0-based day and month.
	public int getState(int day, int month) {
		return states[month][day];
	}

	public boolean isSet(int day, int month) {
		return states[month][day] >= 0;
	}

	public boolean isMarked(int day, int month) {
		boolean is = false;
		// An out-of-range index is caught and reported as false, whereas getState and isSet throw.
		try {
			is = marked[month][day];
		} catch (Exception e) {

		}
		return is;
	}

	@Override
	public String toString() {
		String str = "";
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 31; j++) {
				// All 372 cells are appended, each after a space, and a null label appears as
				// "null".
				str += " " + labels[i][j];
			}
		}
		return str;
	}
}
