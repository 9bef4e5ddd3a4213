package app.calendar2

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.calendar3.EventReader
import calendar.data.EventInstance
import calendar.data.InstanceProvider

/**
 * Base activity that takes an EventInstance as the "instance" intent extra and declares some
 * handy accessors.
 */
abstract class InstanceActivity: Activity(), InstanceProvider {

    lateinit var eventInstance: EventInstance

    protected lateinit var database: EventReader

    protected lateinit var state: CalendarPrefs

    /**
     * This reads the extra on every call, and the cast throws when it is absent.
     */
    override fun getInstance() = intent.getSerializableExtra("instance") as EventInstance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        database = EventReader(this)
        // A missing extra aborts onCreate, so eventInstance and state stay uninitialized and
        // database is already created.
        if (intent.getSerializableExtra("instance") == null)
            throw IllegalAccessError("You must provide instance as intent extra with : instance")
        else {
            eventInstance = intent.getSerializableExtra("instance") as EventInstance
            Log.d("event", "instance : $eventInstance")
        }
        state = CalendarPrefs(this)
    }

    companion object { }
}
