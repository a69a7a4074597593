package constants;

/** How a radio directory category list is sorted: by popularity or alphabetically. */
public final class ApiCategory {
    public static final String mostHeard = "RANK";
    public static final String azSort = "STATION_NAME";
    public static final String PODCAST = "podcast";

    private ApiCategory() {
    }
}
