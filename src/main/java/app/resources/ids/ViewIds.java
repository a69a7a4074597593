/*
 * Integer view ids for a loading view, content, title and action, kept as compile-time constants.
 */
package app.resources.ids;

public final class ViewIds {
    public static final int idLoadingView = 2131364924;
    public static final int idContent = 2131364926;
    public static final int idTitle = 2131364927;
    public static final int idAction = 2131364928;
}
