/*
 * Banner view over BaseAdView. Its null-context check runs only after the superclass constructor,
 * since Java requires super first.
 */
package ads;

import android.content.Context;

import util.Checks;

public final class BannerAdView extends BaseAdView {

    public BannerAdView(Context context) {
        super(context, 0);
        Checks.checkNotNull(context, "Context cannot be null");
    }

    public final VideoController getVideoController() {
        return this.delegate.getVideoController();
    }
}
