/*
 * Holds two fixed integer resource identifiers as compile-time constants.
 */
package resource.ids;

public final class ResourceIdPair {

    public static final int primaryId = 2131099982;

    public static final int secondaryId = 2131099994;
}
