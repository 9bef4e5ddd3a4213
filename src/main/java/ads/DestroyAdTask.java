package ads;

import com.google.android.gms.internal.ads.sg0;

public final class DestroyAdTask implements Runnable {

    public final BaseAdView adView;

    public DestroyAdTask(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        BaseAdView baseAdView = this.adView;
        // IllegalStateException is reported and swallowed; any other exception propagates out of
        // run().
        try {
            baseAdView.delegate.destroy();
        } catch (IllegalStateException ex) {
            sg0.c(baseAdView.getContext()).a(ex, "BaseAdView.destroy");
        }
    }
}
