/*
 * Wraps the default shared preferences and the device vibrator for calendar screens. Each setting
 * (country, holidays, 24-hour clock, Monday-first week) is read with a default taken from the
 * locale or the system. Setters write through one shared editor that commits at once and return
 * this instance, so calls can be chained. Formatting helpers choose hour and date patterns from
 * these settings, and three fixed one-shot vibrations give haptic feedback.
 */
package app.calendar2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import androidx.preference.PreferenceManager
import calendar.data.EventInstance
import org.ixnotro.calendar.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarPrefs(private val context: Context) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * One editor serves every setter; each save commits synchronously before returning.
     */
    private val editor = prefs.edit()

    companion object {
        // These patterns are fixed rather than localized, and weekday names use the default locale
        // as it stands when the companion is first initialized.
        @SuppressLint("SimpleDateFormat") private val hour24Format: DateFormat = SimpleDateFormat("HH':'mm")
        @SuppressLint("SimpleDateFormat") private val hour12Format: DateFormat = SimpleDateFormat("hh':'mm a")
        @SuppressLint("SimpleDateFormat") private val shortHour12Format: DateFormat = SimpleDateFormat("hh':'mm")
        @SuppressLint("SimpleDateFormat") private val weekdayFormat: DateFormat = SimpleDateFormat("EEEE")
    }

    /**
     * From API 31 (S) the default vibrator comes from VibratorManager; older releases use the
     * plain vibrator service.
     */
    private val vibrator: Vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
              (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).getDefaultVibrator()
        else (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

    private val resources: Resources = context.resources

    /**
     * Compares the whole default locale, language and country, so "fr_FR" gives 2, "pt_BR" gives
     * 5, while "fr_CA" falls through to 0.
     */
    private fun detectCountry(): Int = Locale.getDefault().let {
        Log.i("locale", "Locale.getDefault() : $it")
        when {
            it == Locale.FRANCE               -> 2
            it == Locale.US                   -> 1
            it == Locale.UK                   -> 3
            it.toString() == "en_IN"          -> 4
            it.toString() == "pt"
                    || it.toString() == "pt_PT"
                    || it.toString() == "pt_BR"
                                              -> 5
            it == Locale.GERMANY              -> 6
            it == Locale.ITALY                -> 7
            else                              -> 0
        }
    }

    /**
     * Null, empty or unknown frequencies yield 0, which is not a valid string resource.
     */
    private fun resOfFrequency(s: String?): Int =
        if (s == null || s.isEmpty() ) 0
        else {
            when  (s) {
                "DAILY"   -> R.string.DAYLY
                "WEEKLY"  -> R.string.WEEKLY
                "MONTHLY" -> R.string.MONTHLY
                "YEARLY"  -> R.string.YEARLY
                else -> 0
            }
        }

    private fun saveInt(key: String, value: Int): CalendarPrefs {
        editor.putInt(key, value).commit()
        return this
    }

    private fun saveBoolean(key: String, value: Boolean): CalendarPrefs {
        editor.putBoolean(key, value).commit()
        return this
    }

    /**
     * detectCountry is evaluated and logged on every call, even when a stored "country" value
     * overrides it.
     */
    fun getCountry()         = prefs.getInt("country", detectCountry())
    fun setCountry(i: Int) : CalendarPrefs {
        Log.d("locale", "saving as country : $i")
        return saveInt("country", i)
    }
    fun getLongDateFormat(): DateFormat = android.text.format.DateFormat.getLongDateFormat(context)
    fun getDateFormat(): DateFormat     = android.text.format.DateFormat.getDateFormat(context)
    fun formatDayAndDate(date: Date) = "${weekdayFormat.format(date)} ${getLongDateFormat().format(date)}"
    fun formatDay(l: Long) = getDateFormat().format(Date(l))
    fun formatHour(l: Long) = getHourFormat().format(Date(l))
    fun isFrance() = getCountry() == 2
    fun getHolidays() = prefs.getInt("holidays", 2)
    fun setHolidays(i: Int) = saveInt("holidays", i)


    fun getHourFormat()        = if (is24Hour()) hour24Format else hour12Format
    /**
     * Without 24-hour mode the short format drops the AM/PM marker, so 14:05 shows as "02:05".
     */
    fun getShortHourFormat()   = if (is24Hour()) hour24Format else shortHour12Format
    fun setIs24Hour(value: Boolean) = saveBoolean("is24Hour", value)
    /**
     * Follows the system 24-hour setting until setIs24Hour stores an explicit value.
     */
    fun is24Hour()             = prefs.getBoolean("is24Hour", android.text.format.DateFormat.is24HourFormat(context))

    fun setMondayFirst(value: Boolean) = saveBoolean("isMondayFirst", value)
    fun isMondayFirst()        = prefs.getBoolean("isMondayFirst", Calendar.getInstance().firstDayOfWeek==Calendar.MONDAY)

    /**
     * A resource id of 0 makes getString throw; the exception is logged with the instance and an
     * empty string is returned.
     */
    fun describeInstance(o: EventInstance): String = try { resources.getString(resOfFrequency(o.frequency)) }
    catch (e: Exception) { Log.e("rule", "instance : $o", e); "" }


    /**
     * Amplitude ranges from 1 to 255, so this is a 20 ms pulse at moderate strength.
     */
    fun vibrateShort() = vibrator.vibrate(VibrationEffect.createOneShot(20, 160))

    fun vibrateMedium() = VibrationEffect.createOneShot(80, VibrationEffect.MAX_AMPLITUDE).let(vibrator::vibrate)

    /**
     * Shortest pulse: 9 ms at 127, about half of the maximum amplitude.
     */
    fun vibrateTick() = vibrator.vibrate(VibrationEffect.createOneShot(9, 127))
}
