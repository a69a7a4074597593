/*
 * Holds a single color resource id, set in a static initializer.
 */
package appcore;

public final class ResColors {
    public static final int colorRes;

    static {
        colorRes = 2131886337;
    }
}
