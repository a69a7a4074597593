/*
 * Holds two string resource id constants, both set at class initialization.
 */
package appcore;

public final class ResStrings {
    public static final int firstStringRes;
    public static final int secondStringRes;

    static {
        firstStringRes = 2131623952;
        secondStringRes = 2131623959;
    }
}
