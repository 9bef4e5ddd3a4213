/*
 * Stand-in for the ad-consent SDK's ConsentInformation, which no registry serves. It keeps the
 * consent status in the app's preferences and contacts no server, so it knows no location.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    private static final String PREFS = "consent_stand_in";
    private static final String STATUS = "status";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Resets the stored consent to UNKNOWN.
     */
    public void reset() {
        prefs.edit().putString(STATUS, ConsentStatus.UNKNOWN.name()).commit();
    }

    /**
     * Whether the request location is in the EEA or unknown: with no location service, unknown.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    /**
     * Answers the stored status, or fails when no publisher id is given.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (publisherIds == null || publisherIds.length == 0) {
            listener.onFailedToUpdateConsentInfo("No publisher id given");
            return;
        }
        String status = prefs.getString(STATUS, ConsentStatus.UNKNOWN.name());
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(status));
    }
}
