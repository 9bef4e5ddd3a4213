/*
 * Shows and edits the calendar preferences: country calendar, French holiday zone, 12- or 24-hour
 * clock, first day of the week, and the ad consent status. onCreate inflates the layout, creates
 * the CalendarPrefs store and wires the calendars button. onResume then calls refreshUi, which
 * copies every stored preference back into the radio buttons. The public click handlers take a
 * View so layout onClick attributes can reach them; each writes one preference and either calls
 * refreshUi or relies on the button's own checked state. refreshUi also requests a consent update,
 * and its callback shows or hides the personalized-ads row through setPersonalized.
 */
package org.ixnotro.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.ads.BannerAdManager
import app.calendar2.CalendarPrefs
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import util.ContentHelper

class SettingsActivity : Activity() {

    companion object {
        /**
         * The order matters because a button's index equals the country code stored in the prefs,
         * and it matches onCalendarClicked: us is index 1 and code 1, it is index 7 and code 7.
         */
        private val calendarButtonIds = intArrayOf(
            R.id.standard,
            R.id.us,
            R.id.france,
            R.id.uk,
            R.id.india,
            R.id.brasil,
            R.id.de,
            R.id.it,
        )
        /**
         * These three parallel arrays are indexed by holiday zone 0 to 2, so region_b at index 1
         * matches the 1 that onRegionClicked stores for it.
         */
        private val regionButtonIds = intArrayOf(R.id.region_a, R.id.region_b, R.id.region_c)
        private val regionImageIds =
            intArrayOf(R.drawable.zones_vacances_2016_a, R.drawable.zones_vacances_2016_b, R.drawable.zones_vacances_2016_c)
        private val regionTitleIds = intArrayOf(R.string.region_a_content, R.string.region_b_content, R.string.region_c_content)
    }

    /**
     * It is assigned in onCreate, which runs before onResume, so refreshUi can use it.
     */
    private lateinit var state: CalendarPrefs
    private lateinit var holidaysView: View
    private lateinit var hour24Button: RadioButton
    private lateinit var mondayButton: RadioButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit)
        setContentView(R.layout.settings)
        state = CalendarPrefs(this)

        bindLauncher(R.id.calendars, CalendarActivity::class.java)
        holidaysView = findViewById(R.id.holidays)
        hour24Button = findViewById(R.id.hour_24)
        mondayButton = findViewById(R.id.day_monday)
        // actionBar may be null; the up arrow's clicks are handled in onOptionsItemSelected.
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun bindLauncher(buttonId: Int, clazz: Class<*>) {
        val button = findViewById<View>(buttonId)
        button?.setOnClickListener(ActivityLauncherListener(clazz))
    }

    override fun onBackPressed() {
        state.vibrateShort()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    /**
     * Clears the stored consent, returns RESULT_OK to the caller and closes the screen.
     */
    fun resetConsent(view: View) {
        val consentInformation = ConsentInformation.getInstance(this)
        consentInformation.reset()
        setResult(RESULT_OK)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Going through onBackPressed gives the up arrow the same short vibration as the back
            // key.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun onCalendarClicked(view: View) {
        // Any id not listed, including standard, maps to 0; for example france gives 2.
        val country = when (view.id) {
            R.id.us -> 1
            R.id.france -> 2
            R.id.uk -> 3
            R.id.india -> 4
            R.id.brasil -> 5
            R.id.de -> 6
            R.id.it -> 7
            else -> 0
        }
        state.setCountry(country)
        refreshUi()
        state.vibrateMedium()
        // Result code 99 with an empty intent tells the caller the country changed, while the
        // screen stays open.
        setResult(99, Intent())
    }

    fun onRegionClicked(view: View) {
        // region_a and any other id map to zone 0.
        val zone = when (view.id) {
            R.id.region_b -> 1
            R.id.region_c -> 2
            else -> 0
        }
        state.setHolidays(zone)
        refreshUi()
        state.vibrateShort()
    }

    fun onTimeFormatClicked(view: View?) {
        // Only the 24-hour button is read, because refreshUi keeps the 12-hour button as its
        // complement.
        state.setIs24Hour(hour24Button.isChecked)
        state.vibrateShort()
    }

    fun onFirstDayClicked(view: View?) {
        state.setMondayFirst(mondayButton.isChecked)
        state.vibrateShort()
    }

    private fun refreshUi() {
        // The holiday-zone section exists only for France and is hidden for other countries.
        holidaysView.visibility = if (state.isFrance()) View.VISIBLE else View.GONE
        if (state.isFrance()) {
            // The zone must be 0, 1 or 2 to index the three arrays; for example zone 1 checks
            // region_b and shows zones_vacances_2016_b.
            val zone = state.getHolidays()
            for ((index, buttonId) in regionButtonIds.withIndex()) {
                val button = findViewById<RadioButton>(buttonId)
                button.isChecked = index == zone
            }
            val image = findViewById<ImageView>(R.id.image)
            image.setImageResource(regionImageIds[zone])
            ContentHelper.setText(this, R.id.content, regionTitleIds[zone])
            holidaysView.invalidate()
        }

        for ((index, buttonId) in calendarButtonIds.withIndex()) {
            val button = findViewById<RadioButton>(buttonId)
            // Exactly the button whose index equals the stored country is checked, and a code
            // above 7 leaves none checked.
            button.isChecked = index == state.getCountry()
        }

        findViewById<RadioButton>(R.id.hour_12).isChecked = !state.is24Hour()
        hour24Button.isChecked = state.is24Hour()
        mondayButton.isChecked = state.isMondayFirst()
        findViewById<RadioButton>(R.id.day_sunday).isChecked = !state.isMondayFirst()

        // The consent request is repeated on every refresh, so the row follows the latest status.
        val information = ConsentInformation.getInstance(this)
        information.requestConsentInfoUpdate(BannerAdManager.publisherIds(), object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                // Inside the EEA or an unknown location, the row is shown with yes only for
                // PERSONALIZED; elsewhere it is hidden.
                if (information.isRequestLocationInEeaOrUnknown) {
                    Log.d("gdpr", "Consent status is $consentStatus")
                    setPersonalized(true, consentStatus == ConsentStatus.PERSONALIZED)
                } else {
                    setPersonalized(false)
                }
            }

            // If the update fails, the row is hidden.
            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                setPersonalized(false)
            }
        })
    }

    /**
     * The view changes run through runOnUiThread, whichever thread the consent callback arrives
     * on.
     */
    private fun setPersonalized(visible: Boolean, personalized: Boolean = false) {
        runOnUiThread {
            val container = findViewById<View>(R.id.personalizedContainer)
            container?.visibility = if (visible) View.VISIBLE else View.GONE
            setTextViewText(R.id.isPersonalized, if (personalized) R.string.yes else R.string.no, false)
        }
    }

    /**
     * Starts the given activity with request code 0, tying its result back to this screen.
     */
    private inner class ActivityLauncherListener(
        private val clazz: Class<*>,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val intent = Intent(this@SettingsActivity, clazz)
            startActivityForResult(intent, 0)
        }
    }

    private fun setTextAndVisibility(view: TextView?, textId: Int, visible: Boolean) {
        if (view == null) return
        view.visibility = if (visible) View.VISIBLE else View.GONE
        view.visibility = View.VISIBLE
        view.setText(textId)
    }

    fun setTextViewText(viewId: Int, textId: Int, visible: Boolean) {
        val view = findViewById<View>(viewId) as TextView
        setTextAndVisibility(view, textId, visible)
    }
}
