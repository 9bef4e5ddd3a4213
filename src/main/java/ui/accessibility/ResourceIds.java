package ui.accessibility;

/**
 * Resource IDs used by the accessibility helpers.
 */
public final class ResourceIds {

    /**
     * These are fixed integer literals, not references to generated resource constants.
     */
    public static final int resIdFirst = 2131492905;

    public static final int resIdSecond = 2131493023;

    public static final int resIdThird = 2131493026;

}
