package util;

import android.graphics.Color;

/**
 * Colour helpers for drawing calendar and event colours on the dark screens.
 */
public final class ColorUtils {

    private ColorUtils() {}

    /**
     * Calendar colours may come without alpha; they are drawn fully opaque.
     */
    public static int toOpaqueColor(int color) {
        return color | 0xFF000000;
    }

    public static int toDisplayColor(int color) {
        return toOpaqueColor(color);
    }

    /**
     * Blends the colour into black: each channel is divided by the weight, so a weight above 1
     * gives a dim shade that stays readable on a dark background.
     */
    public static int blendColor(int color, float weight) {
        return Color.argb(Color.alpha(toOpaqueColor(color)), (int) (Color.red(color) / weight),
                (int) (Color.green(color) / weight), (int) (Color.blue(color) / weight));
    }

    /**
     * Takes the given fraction off each channel: 0.15 keeps 85 % of the colour.
     */
    public static int darken(int color, float amount) {
        float keep = 1f - amount;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
