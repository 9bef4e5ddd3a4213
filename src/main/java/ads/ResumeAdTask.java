/*
 * Runnable that resumes the view's delegate. Only an IllegalStateException is caught and reported
 * through sg0 under "BaseAdView.resume"; other exceptions propagate.
 */
package ads;

import com.google.android.gms.internal.ads.sg0;

public final class ResumeAdTask implements Runnable {

    public final BaseAdView adView;

    public ResumeAdTask(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        try {
            adView.delegate.resume();
        } catch (IllegalStateException ex) {
            sg0.c(adView.getContext()).a(ex, "BaseAdView.resume");
        }
    }
}
