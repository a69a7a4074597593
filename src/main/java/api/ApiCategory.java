package api;

/** The sort orders of the podcast and search lists: A-Z, most heard, or the directory's own. */
public final class ApiCategory {
    public static final String Azpodcasts = constants.ApiCategory.azSort;
    public static final String Mosthearpodcasts = constants.ApiCategory.mostHeard;
    public static final String DEFAULT = constants.ApiCategory.mostHeard;

    private ApiCategory() {
    }
}
