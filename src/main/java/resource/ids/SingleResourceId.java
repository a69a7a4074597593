/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package resource.ids;

public final class SingleResourceId {

    public static final int resourceId = 2131168835;
}
