/*
 * Holds one integer layout resource id as a compile-time constant.
 */
package app.resources.ids;

public final class ResourceIdsExtra {
    public static final int layoutResId = 2131560307;
}
