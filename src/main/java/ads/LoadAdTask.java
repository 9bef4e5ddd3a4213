/*
 * Runnable that loads the request's MobileAdsClient into the view's delegate. Only an
 * IllegalStateException is caught and reported through sg0 under "BaseAdView.loadAd"; any other
 * exception reaches the thread running the task.
 */
package ads;

import com.google.android.gms.internal.ads.sg0;

public final class LoadAdTask implements Runnable {

    public final BaseAdView adView;
    public final AdRequestBase adRequest;

    public LoadAdTask(BaseAdView adView, AdRequestBase adRequest) {
        this.adView = adView;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        try {
            adView.delegate.loadAd(adRequest.getMobileAds());
        } catch (IllegalStateException ex) {
            sg0.c(adView.getContext()).a(ex, "BaseAdView.loadAd");
        }
    }
}
