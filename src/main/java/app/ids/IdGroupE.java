/*
 * Holds one fixed integer identifier, firstId, as a compile-time constant.
 */
package app.ids;

public final class IdGroupE {
    public static final int firstId = 2131624134;
}
