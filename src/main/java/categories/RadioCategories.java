package categories;

/**
 * The country category, and the name its "by country" tab is asked under (the countries grouped
 * by continent).
 */
public final class RadioCategories {
    public static final String COUNTRY_CATEGORY = category.RadioCategories.COUNTRIES;
    public static final String COUNTRY_QUERY_CATEGORY = "continents";

    private RadioCategories() {
    }
}
