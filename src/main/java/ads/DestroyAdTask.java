/*
 * Runnable that destroys the view's delegate. Only an IllegalStateException is caught and reported
 * through sg0 under "BaseAdView.destroy"; other exceptions propagate.
 */
package ads;

import com.google.android.gms.internal.ads.sg0;

public final class DestroyAdTask implements Runnable {

    public final BaseAdView adView;

    public DestroyAdTask(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        try {
            adView.delegate.destroy();
        } catch (IllegalStateException ex) {
            sg0.c(adView.getContext()).a(ex, "BaseAdView.destroy");
        }
    }
}
