/*
 * Holds a single compile-time int constant named stringResId.
 */
package resources;

public final class StringResIds {
    public static final int stringResId = 2131296801;
}
