package radiotype;

/** The sort orders of a category's station list: A-Z, or by country (constants.ApiCategory). */
public final class ApiCategory {
    public static final String AZ = constants.ApiCategory.azSort;
    public static final String BY_COUNTRY = "COUNTRY";

    private ApiCategory() {
    }
}
