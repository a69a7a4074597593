package constants;

/** What to list of a radio station family: its stations or its podcasts. */
public final class FamilyContentType {
    public static final String STATIONS = "STATIONS";
    public static final String PODCASTS = "PODCASTS";

    private FamilyContentType() {
    }
}
