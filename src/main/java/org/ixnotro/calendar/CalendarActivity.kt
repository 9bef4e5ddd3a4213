/*
 * Lets the user choose which calendars are visible. onResume reads the calendars from
 * CalendarReader and inflates one row for each, showing its label, a color swatch and a checkbox
 * set from its visible flag. Leaving the screen, by back or by the action-bar home button, writes
 * each checkbox state back through updateVisible and returns result code 99.
 */
package org.ixnotro.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import app.calendar3.CalendarReader
import calendar.data.CalendarInfo
import util.ColorUtils
import util.ContentHelper

class CalendarActivity : Activity() {

    /**
     * calendars and the rows in list share index order: onBackPressed pairs valueAt(i) with
     * getChildAt(i), so rows must be added in that order and nothing else may be put in list.
     */
    private lateinit var calendars :SparseArray<CalendarInfo>
    private lateinit var list: LinearLayout
    private lateinit var db :CalendarReader

    override fun onBackPressed() {
        Log.d("activity", "onBackPressed");

        // Every calendar is written back, whether or not its checkbox changed.
        for (i in 0 until calendars.size()) {
            val calendar = calendars.valueAt(i)
            val root = list.getChildAt(i)
            val checkBox = root.findViewById<CheckBox>(R.id.checkbox)
            calendar.visible = checkBox.isChecked
            db.updateVisible(calendar)
        }

        // The result is set before super.onBackPressed, which finishes the activity and delivers
        // that result to the caller.
        setResult(99, Intent());
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calendars)

        val actionbar = actionBar;
        if (actionbar != null) {
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home goes through the same save path as the back button.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item);
    }

    override fun onResume() {
        super.onResume()

        // Calendars are reloaded on each resume; removeAllViews keeps rows from piling up across
        // resumes.
        db = CalendarReader(this);
        calendars = db.getCalendars();
        list = findViewById(R.id.list)
        list.removeAllViews()

        for (i in 0 until calendars.size()) {
            val calendar = calendars.valueAt(i)
            val item = layoutInflater.inflate(R.layout.calendars_item, list, false);
            ContentHelper.setText(item, R.id.name, calendar.label)
            // A color of 0 counts as none, and the swatch then keeps the layout's own background.
            if (calendar.color != 0) {
                val color = ColorUtils.toDisplayColor(calendar.color)
                item.findViewById<View>(R.id.color).setBackgroundColor(color)
            }

            val checkBox = item.findViewById<CheckBox>(R.id.checkbox)
            checkBox.isChecked = calendar.visible

            list.addView(item)
        }
    }
}
