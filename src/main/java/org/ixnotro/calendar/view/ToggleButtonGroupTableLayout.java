package org.ixnotro.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

/*
 *   Controls the click events and
 *   the checked state of the RadioButtons.
 */

public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

	/**
	 * Set only by clicks, so a button checked in layout or by code is not tracked.
	 */
	private RadioButton checkedButton;

	public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Set all of our radio button children to pay attention to our on click
	// listener
	private void setChildrenOnClickListener(TableRow tableRow) {
		// Only direct RadioButton children of the row get the listener.
		final int childCount = tableRow.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = tableRow.getChildAt(i);
			if (v instanceof RadioButton) {
				v.setOnClickListener(this);
			}
		}
	}

    /*
	 * Register as click listener of the added row's radio buttons
     */

	@Override
	public void addView(View view, int index, ViewGroup.LayoutParams params) {
		super.addView(view, index, params);
		// Every child must be a TableRow, or this cast throws.
		setChildrenOnClickListener((TableRow) view);
	}

	@Override
	public void addView(View view, ViewGroup.LayoutParams params) {
		super.addView(view, params);
		setChildrenOnClickListener((TableRow) view);
	}

	public int getCheckedRadioButtonId() {
		// Returns -1 until a button has been clicked.
		return checkedButton != null ? checkedButton.getId() : View.NO_ID;
	}

	/*
	 * checks this button and releases previous checked
	 * child as we only allow one checked child at a time.
     */
	@Override
	public void onClick(View view) {

		RadioButton rb = (RadioButton) view;

		// Clicking the already checked button unchecks it and checks it again, so it stays
		// checked.
		if (checkedButton != null) {
			checkedButton.setChecked(false);
		}

		rb.setChecked(true);

		checkedButton = rb;
	}
}
