/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package resource.ids;

public final class OtherResourceId {

    public static final int resourceId = 2131887035;
}
