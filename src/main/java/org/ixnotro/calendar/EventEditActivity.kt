package org.ixnotro.calendar

import android.os.Bundle
import android.text.format.Time
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import app.calendar2.InstanceActivity
import app.calendar3.CalendarReader
import calendar.data.CalendarInfo
import util.CalendarUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * Creates a new event (an unsaved instance) or edits a stored one, then answers RESULT_OK.
 */
class EventEditActivity : InstanceActivity() {

    private lateinit var calendars: List<CalendarInfo>
    private lateinit var calendarSpinner: Spinner
    private lateinit var allDayBox: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.event_edit)
        val event = eventInstance
        findViewById<EditText>(R.id.title).setText(event.title)
        findViewById<EditText>(R.id.location).setText(event.location)
        findViewById<EditText>(R.id.description).setText(event.description)
        allDayBox = findViewById(R.id.all_day)
        allDayBox.isChecked = event.allDay

        val reader = CalendarReader(this)
        calendars = reader.visibleCalendars
        calendarSpinner = findViewById(R.id.calendar)
        calendarSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, calendars.map { it.label })
        val selected = if (event.isUnsaved) defaultCalendar(reader) else event.calendarId
        val index = calendars.indexOfFirst { it.identifier == selected }
        if (index >= 0) calendarSpinner.setSelection(index)

        findViewById<View>(R.id.save).setOnClickListener { save() }
    }

    /**
     * The calendar used most over the last 100 days, else the last visible one.
     */
    private fun defaultCalendar(reader: CalendarReader): Int {
        val frequent = database.getMostFrequentCalendar(CalendarUtils.todayIndex())
        if (calendars.any { it.identifier == frequent }) return frequent
        return reader.lastVisibleCalendar?.identifier ?: 0
    }

    private fun save() {
        val event = eventInstance
        event.title = findViewById<EditText>(R.id.title).text.toString()
        event.location = findViewById<EditText>(R.id.location).text.toString()
        event.description = findViewById<EditText>(R.id.description).text.toString()
        if (allDayBox.isChecked && !event.allDay) {
            // all-day times are the UTC midnights of the local days; the last day is that of the
            // end's last minute, so an event ending at midnight keeps to its day
            event.begin = utcMidnight(event.begin)
            event.end = utcMidnight(event.end - 1)
        } else if (!allDayBox.isChecked && event.allDay) {
            // back to local times: the midnight of the first day up to the midnight after the last
            event.begin = CalendarUtils.toCalendar(Time.getJulianDay(event.begin, 0)).timeInMillis
            event.end = CalendarUtils.toCalendar(Time.getJulianDay(event.end, 0) + 1).timeInMillis
        }
        event.allDay = allDayBox.isChecked
        event.calendarId = calendars.getOrNull(calendarSpinner.selectedItemPosition)?.identifier ?: 0
        try {
            if (event.isUnsaved) database.insertEvent(event) else database.updateEvent(event)
            setResult(RESULT_OK)
            finish()
        } catch (e: IllegalArgumentException) {
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun utcMidnight(millis: Long): Long {
        val local = CalendarUtils.getCalendar(millis)
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utc.clear()
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        return utc.timeInMillis
    }
}
