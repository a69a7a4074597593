package config;

/** Radio directory categories (the same values as constants.ApiCategory). */
public final class ApiCategory {
    public static final String PODCAST = constants.ApiCategory.PODCAST;
    public static final String mostHeard = constants.ApiCategory.mostHeard;
    public static final String azSort = constants.ApiCategory.azSort;

    private ApiCategory() {
    }
}
