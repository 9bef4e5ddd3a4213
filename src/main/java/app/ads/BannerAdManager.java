package app.ads;

/**
 * The app's ad settings; SettingsActivity asks the consent service about these publishers.
 */
public final class BannerAdManager {

    private static final String[] PUBLISHER_IDS = {"pub-0000000000000000"};

    private BannerAdManager() {}

    public static String[] publisherIds() {
        return PUBLISHER_IDS.clone();
    }
}
