/*
 * Fills the event layout from InstanceActivity's eventInstance and its state formatter, and shows
 * edit and delete only when the instance has no duration. Both a delete and an edit that answers
 * RESULT_OK end with this screen returning RESULT_OK and closing, so the caller can read its data
 * again.
 */
package org.ixnotro.calendar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.calendar2.InstanceActivity
import java.util.Date
import java.util.TimeZone

/**
 * Shows one event instance. Non-recurring events can be edited or deleted; EventReader refuses
 * both for recurring ones.
 */
class EventActivity : InstanceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.event)
        val event = eventInstance
        findViewById<TextView>(R.id.title).text = event.title
        findViewById<TextView>(R.id.`when`).text = describeTime()
        findViewById<TextView>(R.id.location).text = event.location
        findViewById<TextView>(R.id.description).text = event.description
        // Recurrence text is shown only for instances with a duration, the same test that hides
        // editing below.
        findViewById<TextView>(R.id.recurrence).text = if (event.hasDuration()) state.describeInstance(event) else ""

        val editable = event.duration == null
        val edit = findViewById<View>(R.id.edit)
        val delete = findViewById<View>(R.id.delete)
        edit.visibility = if (editable) View.VISIBLE else View.GONE
        delete.visibility = if (editable) View.VISIBLE else View.GONE
        edit.setOnClickListener {
            // Request code 0; the editor's result arrives in onActivityResult.
            startActivityForResult(Intent(this, EventEditActivity::class.java).putExtra("instance", event), 0)
        }
        delete.setOnClickListener {
            database.deleteEvent(event)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The day and hours, or the days of an all-day event.
     */
    private fun describeTime(): String {
        val event = eventInstance
        if (event.allDay) {
            // all-day times are the UTC midnights of their days
            val format = state.getDateFormat().apply { timeZone = TimeZone.getTimeZone("UTC") }
            // With the UTC zone set, each time formats as the date of its own UTC midnight.
            val first = format.format(Date(event.begin))
            val last = format.format(Date(event.end))
            return if (first == last) first else "$first – $last"
        }
        // Timed events show only the begin's date; the end adds just its hour.
        return "${state.formatDayAndDate(Date(event.begin))} ${state.formatHour(event.begin)} – ${state.formatHour(event.end)}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The shown data is stale after an edit, so the result is passed on and this screen
            // closes.
            setResult(RESULT_OK)
            finish()
        }
    }
}
