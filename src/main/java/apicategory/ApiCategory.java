package apicategory;

/** The sort orders of a category's station list: A-Z, or by country (as radiotype.ApiCategory). */
public final class ApiCategory {
    public static final String ALPHABETICAL = constants.ApiCategory.azSort;
    public static final String BY_COUNTRY = radiotype.ApiCategory.BY_COUNTRY;

    private ApiCategory() {
    }
}
