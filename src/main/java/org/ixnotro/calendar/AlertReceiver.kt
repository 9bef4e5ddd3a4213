/*
 * Turns an event-reminder broadcast into one system notification for each alert due at the
 * broadcast's alarm time. onReceive sets up the shared fields on every call: the notification
 * manager, the readers, the preferences and the icon manager. It then filters on the action, reads
 * the alarmTime extra and asks AlertReader for the matching alerts. Each alert goes to
 * createNotification, which looks up the event, builds the text, a MonthActivity intent and a
 * large icon showing the start hour, and posts the notification under an id taken from the event
 * id.
 */
package org.ixnotro.calendar

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import app.calendar2.CalendarPrefs
import app.calendar3.AlertReader
import app.calendar3.EventReader
import calendar.data.EventInstance
import calendar.data.EventStatus
import util.CalendarUtils
import icons.IconManager
import util.ColorUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class AlertReceiver : BroadcastReceiver() {

    /**
     * These fields are set at the start of each onReceive and read by createNotification,
     * formatTime and formatDay, so those methods must only run after that setup.
     */
    private lateinit var notificationManager: NotificationManager
    private lateinit var context: Context
    private lateinit var resources: Resources
    private lateinit var eventDb: EventReader
    private lateinit var state: CalendarPrefs
    private lateinit var iconManager: IconManager

    @SuppressLint("DefaultLocale")
    override fun onReceive(context: Context, intent: Intent) {

        Log.d("receiver", "AlertReceiver, onReceive, context is of type : $context")
        this.context = context
        this.resources = context.resources;

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel the notifications are posted on; creating it again changes nothing.
        notificationManager.createNotificationChannel(
            NotificationChannel("56789", context.getString(R.string.reminders), NotificationManager.IMPORTANCE_HIGH))

        eventDb = EventReader(context)
        state = CalendarPrefs(context);
        iconManager = IconManager(context);

        Log.d("notif", "AlertReceiver : $intent")
        val action = intent.action?.lowercase(Locale.getDefault())
        val uri    = intent.data
        Log.d("notif", "AlertReceiver : $intent, action : $action. uri : $uri")
        // The expected action and the incoming one are both lowercased with the same locale, so
        // the comparison ignores case; any other action is logged and ignored.
        if ("android.intent.action.EVENT_REMINDER".lowercase(Locale.getDefault()) != action) {
            Log.d("notif", "not related to notif, action is: $action")
            return
        }
        if (intent.extras == null) Log.e("notif", "no extras in intent! uri is : $uri")
        // A broadcast without extras is logged and then dropped.
        val extras = intent.extras ?: return
        for (key in extras.keySet()) {
            Log.d("notif", "extras, $key : ${extras.getSerializable(key)}");
        }
        // A missing extra yields -1, and any value of zero or below is treated as missing, so no
        // notification is posted.
        val alarmTime = extras.getLong("alarmTime", -1);
        Log.d("notif", "alarm time : $alarmTime")
        if (alarmTime <= 0) Log.e("notif", "no alarm time for uri: $uri")
        if (alarmTime <= 0) return

        // This calendar is used only for the log line below.
        val calendar = CalendarUtils.getCalendar(alarmTime);
        Log.d("notif", "event alarm time : ${logDateFormat.format(calendar.time)}");
        val alerts = AlertReader(context).getAlerts(alarmTime);
        if (alerts.isEmpty()) {
            Log.e("notif", "did not find alert for alert time : $alarmTime")
            return
        }
        // Each alert is handled on its own, and createNotification catches its own exceptions, so
        // one failing alert does not stop the rest.
        for (alert in alerts) {
            createNotification(alert)
        }
    }

    private fun createNotification(alert :EventStatus) {
        try {
            Log.d("notif", "will create notification for alert : $alert")
            val builder = NotificationCompat.Builder(context, "56789");
            val stack = TaskStackBuilder.create(context);

            val dayIndex = CalendarUtils.todayIndex()
            // The event is searched from today's day index; if it is not found, the alert is
            // dropped with only an info log.
            val event = eventDb.findEvent(dayIndex, alert.eventId)
            if (event == null) Log.i("notif", "cannot find even within week, let's forget about this alert")
            if (event == null) return
            Log.d("notif", "instance found $event")
            val titre = event.title
            val begin = event.begin
            val allDay = CalendarUtils.isAllDay(begin)

            // A timed event reads as day then time, where the day is the tomorrow string when
            // isTomorrow holds and is the preference date format otherwise. An all-day begin reads
            // as "begin -- end" in the hour format.
            val texte = StringBuilder()
            if (allDay) {
                texte.append(formatTime(begin))
                texte.append(" -- ")
                texte.append(formatTime(event.end))
            }
            else {
                texte.append(formatDay(begin))
                texte.append(" ")
                texte.append(formatTime(begin))
            }
            var text = texte.toString()

            val endAllday = CalendarUtils.isAllDay(event.end)
            // When only the begin counts as all-day, the range is cut down to the begin time
            // alone.
            if (allDay && !endAllday) {
                text = formatTime(begin)
            }

            // The day extra is today's index, not the event's, while hour comes from the event's
            // begin; the stack holds only this MonthActivity intent.
            val intent = Intent(context, MonthActivity::class.java)
            intent.putExtra("day", dayIndex)
            intent.putExtra("hour", CalendarUtils.getHour(begin))
            intent.putExtra("cache_is_dirty", false)
            stack.addNextIntent(intent);
            // The id comes from the event id, so a second alert for the same event replaces its
            // notification. Ids are reduced modulo Integer.MAX_VALUE, so 2147483648 maps to 1 and
            // can collide with event 1. It is also the request code, so each event's notification
            // keeps its own day and hour.
            val id = (alert.eventId % Integer.MAX_VALUE).toInt()
            // FLAG_UPDATE_CURRENT makes a pending intent that already uses this request code take
            // the new extras; FLAG_IMMUTABLE is required when targeting Android 12 or later.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE;
            val pendingIntent = stack.getPendingIntent(id, flags)

            var color = event.color;
            // A color of 0 counts as unset and falls back to blue; the large icon's background is
            // that color darkened by 0.15.
            if (color == 0) color = Color.BLUE
            val background = ColorUtils.darken(color, 0.15f)
            val formatter = state.getShortHourFormat()
            // The start hour in the short hour format is drawn into the large icon bitmap.
            val hourStr = formatter.format(Date(begin));
            val icon = iconManager.createBitmap(hourStr, background);

            // Tapping the notification opens the stack and dismisses it. PRIORITY_MAX applies to
            // releases before Android 8, where channels do not exist; later releases follow the
            // channel's high importance.
            builder
                .setSmallIcon(getIconRes(event))
                .setContentTitle(titre)
                .setContentText(text)
                .setAutoCancel(true)
                .setColor(color)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setLargeIcon(icon);

            val notification = builder.build();
            Log.d("notif", "creating notif : with id : $id, $notification. $titre");
            notificationManager.notify(id, notification);
        }
        catch (e: Exception) {
            Log.w("notif", "NPE in createNotification(.)", e);
        }
    }

    /**
     * Both helpers use the formats currently stored in the preferences, so a changed preference
     * affects the next notification.
     */
    private fun formatTime(time :Long) :String = state.getHourFormat().format(Date(time))
    private fun  formatDay(time :Long) :String {
        return if (CalendarUtils.isTomorrow(time)) context.resources.getString(R.string.tomorrow)
        else state.getDateFormat().format(Date(time))
    }

    companion object {
        @SuppressLint("SimpleDateFormat")
        private val logDateFormat = SimpleDateFormat("yyyy MM dd -- HH:mm")

        // drawable per day of month, index 0 unused by day-of-month lookups
        private val dayIcons = intArrayOf(
            R.drawable.ic_calendar_0, R.drawable.ic_calendar_1,
            R.drawable.ic_calendar_2, R.drawable.ic_calendar_3, R.drawable.ic_calendar_4,
            R.drawable.ic_calendar_5, R.drawable.ic_calendar_6, R.drawable.ic_calendar_7,
            R.drawable.ic_calendar_8, R.drawable.ic_calendar_9, R.drawable.ic_calendar_10,
            R.drawable.ic_calendar_11, R.drawable.ic_calendar_12, R.drawable.ic_calendar_13,
            R.drawable.ic_calendar_14, R.drawable.ic_calendar_15, R.drawable.ic_calendar_16,
            R.drawable.ic_calendar_17, R.drawable.ic_calendar_18, R.drawable.ic_calendar_19,
            R.drawable.ic_calendar_20, R.drawable.ic_calendar_21, R.drawable.ic_calendar_22,
            R.drawable.ic_calendar_23, R.drawable.ic_calendar_24, R.drawable.ic_calendar_25,
            R.drawable.ic_calendar_26, R.drawable.ic_calendar_27, R.drawable.ic_calendar_28,
            R.drawable.ic_calendar_29, R.drawable.ic_calendar_30, R.drawable.ic_calendar_31
        )
    }

    /**
     * GregorianCalendar reads the begin in the default time zone, so DAY_OF_MONTH is 1 to 31; an
     * event beginning on the 7th gets ic_calendar_7.
     */
    private fun getIconRes(instance :EventInstance) :Int {
        val calendar = GregorianCalendar()
        calendar.timeInMillis = instance.begin
        val index = calendar.get(Calendar.DAY_OF_MONTH)
        return dayIcons[index]
    }

}
