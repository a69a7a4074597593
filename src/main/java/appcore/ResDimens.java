/*
 * Holds a single dimension resource id, set in a static initializer.
 */
package appcore;

public final class ResDimens {
    public static final int dimenRes;

    public ResDimens() {
    }

    static {
        dimenRes = 2131034121;
    }
}
