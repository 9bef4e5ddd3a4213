package ui.accessibility;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import s4.h_2;
import s4.j_2;
import s4.l_2;

public class AccessibilityUtils {


    /**
     * Returns the number of days in the given zero-based month.
     */
    public static int daysInMonth(int month, int year) {
        // Months are zero-based, so 0 is January and 11 is December; any other value throws.
        switch (month) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                return 31;
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            case 1:
                return (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28);
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }



    public static j_2 createScaleAnimator(View v, float firstScale, float secondScale) {
        h_2 k0 = h_2.i(0f, 1f);
        h_2 k1 = h_2.i(0.275f, firstScale);
        h_2 k2 = h_2.i(0.69f, secondScale);
        h_2 k3 = h_2.i(1f, 1f);

        // Both axes use the same four keyframes, so the view scales evenly in width and height.
        l_2 scaleX = l_2.k("scaleX", k0, k1, k2, k3);
        l_2 scaleY = l_2.k("scaleY", k0, k1, k2, k3);

        j_2 scaleAnimator = j_2.L(v, scaleX, scaleY);
        scaleAnimator.E(544L);
        return scaleAnimator;
    }

    /**
     * Returns whether the API level is supported.
     *
     * @return always true
     */
    public static boolean isApiSupported() {
        return true;
    }

    /**
     * Determines whether touch exploration is enabled.
     *
     * @return true if touch exploration is enabled in the given accessibility manager
     */
    public static boolean isTouchExplorationEnabled(final AccessibilityManager
                                                                  accessibilityManager) {
        // A null manager throws NullPointerException, because there is no null check here.
        return accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Announces the specified text for accessibility services to interpret.
     *
     * @param host A view as the source of the announcement.
     * @param text The event text.
     * @see View#announceForAccessibility(CharSequence)
     */
    @SuppressLint("NewApi")
    public static void announceText(View host, final CharSequence text) {
        // isApiSupported always returns true, so only a null host or null text skips the
        // announcement.
        if (isApiSupported() && host != null && text != null) {
            host.announceForAccessibility(text);
        }
    }


}
