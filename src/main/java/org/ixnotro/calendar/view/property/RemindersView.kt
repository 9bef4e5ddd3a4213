/*
 * Shows an event's reminders as editable rows and keeps the reminders list in step with the rows
 * in container. Building the view inflates the layout, wires the add button and calls
 * loadReminders. A new event with id 0 gets one default reminder, while an existing event reads
 * its stored reminders from ReminderReader. Each row binds two spinners to its Reminder and
 * carries a delete button. The add and delete listeners change the list and the rows together, and
 * save stamps every reminder with the event id before inserting it.
 */
package org.ixnotro.calendar.view.property

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import app.calendar2.InstanceActivity
import calendar.data.CalendarInfo
import calendar.data.EventInstance
import calendar.data.Reminder
import editor.CalendarSpinner
import editor.ReminderContainer
import editor.ReminderMethodSpinner
import editor.ReminderTimeSpinner
import org.ixnotro.calendar.R
import app.calendar3.ReminderReader

class RemindersView(context: Context, attrs: AttributeSet) : PropertyView(context, attrs), ReminderContainer {
    private val db: ReminderReader = ReminderReader(context)
    private val container: LinearLayout
    /**
     * loadReminders replaces this list for an existing event, so callers should not hold on to an
     * earlier copy.
     */
    var reminders: MutableList<Reminder> =
        ArrayList()
    var calendar: CalendarInfo? = null

    init {
        View.inflate(context, R.layout.reminders, this)
        container = findViewById(R.id.list)
        // The event id is converted to Int here once, so later add clicks reuse the id the event
        // had at this point.
        findViewById<View>(R.id.add).setOnClickListener(AddReminderListener(event.eventId.toInt()))
        loadReminders()
    }

    override fun loadReminders() {
        val id: Long = event.eventId
        if (id == 0L) {
            // An all-day event defaults to 720 minutes (12 × 60), and any other event defaults to
            // 30.
            val minutes: Int = if (event.allDay) 12 * 60 else 30
            reminders.add(Reminder(null, minutes = minutes))
        } else {
            reminders = db.getRemindersForEvent(id)
        }
        for (reminder in reminders) {
            container.addView(createReminderRow(reminder))
        }
        invalidate()
    }

    private fun createReminderRow(reminder: Reminder): View {
        val layout = inflater.inflate(R.layout.reminders_item, container, false)

        // The first spinner depends on whether the host activity's instance is all-day, not on the
        // event field: all-day rows get a method spinner, others a time spinner.
        if (isAllDay) {
            val spinner = ReminderMethodSpinner(activity, reminder)
            spinner.bind(layout.findViewById<Spinner>(R.id.spinner1))
        } else {
            val spinner = ReminderTimeSpinner(activity, reminder)
            spinner.bind(layout.findViewById<Spinner>(R.id.spinner1))
        }

        val spinner = CalendarSpinner(activity, reminder)
        spinner.bind(layout.findViewById<Spinner>(R.id.spinner2))

        val delete = layout.findViewById<View>(R.id.delete)
        delete.setOnClickListener(DeleteReminderListener(layout, reminder))
        return layout
    }

    private val activityEvent: EventInstance?
        get() {
            val activity = activity
            // This is null when the host is not an InstanceActivity, and isAllDay then reports
            // false.
            return if (activity is InstanceActivity) activity.instance else null
        }
    private val isAllDay: Boolean
        get() {
            var result = false
            val event: EventInstance? = activityEvent
            if (event != null) result = event.allDay
            return result
        }

    fun clear() {
        // Both the list and the rows are cleared, so they stay in step.
        reminders.clear()
        container.removeAllViews()
    }

    fun save(eventId: Int) {
        Log.d("db", "saving # reminders : " + reminders.size)
        beforeSave()
        for (reminder in reminders) {
            // This overwrites any earlier event id; for a new event, the id arrives only at save
            // time.
            reminder.eventId = eventId
            db.insertReminder(reminder)
        }
    }

    private inner class DeleteReminderListener(private val item: View, private val reminder: Reminder) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // The database row is deleted only when the event has a nonzero identifier, but the
            // list entry and the row view are always removed.
            if (event.identifier != 0)
                db.deleteReminder(reminder)
            reminders.remove(reminder)
            onChanged()
            container.removeView(item)
            container.invalidate()
        }

    }

    private inner class AddReminderListener(private val eventId: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // no more than five reminders
            if (container.childCount >= 5) return
            onChanged()
            val minutes = if (event.allDay) 12 * 60 else 30
            val reminder = Reminder(null, eventId, minutes)
            reminders.add(reminder)

            try {
                // Adding inserts the reminder into the database at once, before save runs; on
                // InterruptedException the trace is printed and the row is still added.
                db.insertReminder(reminder)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            container.addView(createReminderRow(reminder))
            container.invalidate()
        }
    }
}
