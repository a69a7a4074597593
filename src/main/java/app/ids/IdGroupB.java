/*
 * Holds two fixed integer identifiers, firstId and secondId, as compile-time constants.
 */
package app.ids;

public final class IdGroupB {
    public static final int firstId = 2131168745;
    public static final int secondId = 2131169021;
}
