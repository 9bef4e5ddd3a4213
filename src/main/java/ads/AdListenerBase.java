/*
 * Abstract listener base whose ad-event callbacks all do nothing, so a subclass overrides only the
 * events it needs.
 */
package ads;

public abstract class AdListenerBase {

    public AdListenerBase() {

    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdSwipeGestureClicked() {
    }
}
