/*
 * Stand-in for the ad-consent SDK, which no registry serves: the consent states the app reads.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
