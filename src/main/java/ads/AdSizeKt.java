package ads;

public final class AdSizeKt {

    public static int getWidth(AdSize adSize) {
        return adSize.getWidth();
    }

    public static int getHeight(AdSize adSize) {
        return adSize.getHeight();
    }

    public static AdSize createAdSize(int width, int height, String sizeString) {
        return new AdSize(width, height, sizeString);
    }

    public static AdSize createFullWidthAdSize(int width, int height) {
        // height sets both the base height and the fluid height, so the two start equal.
        AdSize adSize = new AdSize(width, height);
        adSize.setFluid(true);
        adSize.setFluidHeight(height);
        return adSize;
    }

    public static AdSize createFixedAdSize(int width, int height) {
        // As above, height is used for both the base height and the auto-height value.
        AdSize adSize = new AdSize(width, height);
        adSize.setAutoHeight(true);
        adSize.setAutoHeightValue(height);
        return adSize;
    }

    public static boolean isFluid(AdSize adSize) {
        return adSize.isFluid();
    }

    public static boolean isAutoHeight(AdSize adSize) {
        return adSize.isAutoHeight();
    }

    public static boolean isValid(AdSize adSize) {
        return adSize.isValid();
    }
}
