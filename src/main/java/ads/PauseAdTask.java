/*
 * Runnable that pauses the view's delegate. Only an IllegalStateException is caught and reported
 * through sg0 under "BaseAdView.pause"; other exceptions propagate.
 */
package ads;

import com.google.android.gms.internal.ads.sg0;

public final class PauseAdTask implements Runnable {

    public final BaseAdView adView;

    public PauseAdTask(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        try {
            adView.delegate.pause();
        } catch (IllegalStateException ex) {
            sg0.c(adView.getContext()).a(ex, "BaseAdView.pause");
        }
    }
}
