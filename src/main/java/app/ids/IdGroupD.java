/*
 * Holds two fixed integer identifiers, firstId and secondId, as compile-time constants.
 */
package app.ids;

public final class IdGroupD {
    public static final int firstId = 2131559352;
    public static final int secondId = 2131559924;
}
