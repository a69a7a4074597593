package catalog;

/**
 * The categories the cities page starts from: a country, or the merged list of cities (whose
 * "by country" tab asks the country list).
 */
public final class RadioCategories {
    public static final String COUNTRY_CATEGORY = category.RadioCategories.COUNTRIES;
    public static final String MERGED_CATEGORY = category.RadioCategories.CITIES;

    private RadioCategories() {
    }
}
