/*
 * Holds two fixed integer identifiers, firstId and secondId, as compile-time constants.
 */
package app.ids;

public final class IdGroupA {
    public static final int firstId = 2131099982;
    public static final int secondId = 2131099994;
}
