/*
 * Collects ad request settings in an AdRequestData through a fluent Builder whose methods each
 * return the builder, then build() wraps that data in a new MobileAdsClient. The resulting
 * AdRequestBase only forwards: isLoaded asks the client with the given Context, and getMobileAds
 * hands the client to callers such as LoadAdTask. Settings must therefore be added before build(),
 * because the client is created from the builder's request at that moment.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Date;

import listener.AdRequestData;
import listener.MobileAdsClient;

public class AdRequestBase {

    protected final MobileAdsClient mobileAds;

    protected AdRequestBase(Builder builder) {
        // The builder's request data is passed with null as the second argument.
        this.mobileAds = new MobileAdsClient(builder.request, null);
    }

    public boolean isLoaded(Context context) {
        return mobileAds.isLoaded(context);
    }

    public MobileAdsClient getMobileAds() {
        return this.mobileAds;
    }

    public static class Builder {

        protected final AdRequestData request;

        public Builder() {
            AdRequestData request = new AdRequestData();
            // Every builder starts with this fixed test-device id already added, before any caller
            // setting.
            request.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            this.request = request;
        }

        public Builder addKeyword(String keyword) {
            request.addKeyword(keyword);
            return this;
        }

        public Builder addNetworkExtras(Class<?> adapter, Bundle extras) {
            request.addNetworkExtras(adapter, extras);

            // Only AdMobAdapter extras are inspected, and adapter must be non-null because equals
            // is called on it. A missing _emulatorLiveAds key reads as false, so the emulator
            // device is then not added.
            if (adapter.equals(AdMobAdapter.class)) {
                if (extras.getBoolean("_emulatorLiveAds")) {
                    request.addEmulatorTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                }
            }
            return this;
        }

        public AdRequestBase build() {
            return new AdRequestBase(this);
        }

        public Builder setContentUrl(String url) {
            request.setContentUrl(url);
            return this;
        }

        /**
         * These deprecated setters are final, so subclasses cannot override them, and each
         * forwards its value straight to the request data.
         */
        @Deprecated
        public final Builder addTestDevice(String testId) {
            request.addTestDevice(testId);
            return this;
        }

        @Deprecated
        public final Builder setBirthday(Date date) {
            request.setBirthday(date);
            return this;
        }

        @Deprecated
        public final Builder setGender(int gender) {
            request.setGender(gender);
            return this;
        }

        @Deprecated
        public final Builder setTagForChildDirectedTreatment(boolean flag) {
            request.setTagForChildDirectedTreatment(flag);
            return this;
        }

        @Deprecated
        public final Builder setTagForUnderAgeOfConsent(boolean flag) {
            request.setTagForUnderAgeOfConsent(flag);
            return this;
        }
    }
}
