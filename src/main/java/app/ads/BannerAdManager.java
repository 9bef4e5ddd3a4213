package app.ads;

/**
 * The app's ad settings; SettingsActivity asks the consent service about these publishers.
 */
public final class BannerAdManager {

    private BannerAdManager() {}

    public static String[] publisherIds() {
        return new String[]{"pub-0000000000000000"};
    }
}
