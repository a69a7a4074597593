package category;

/** The radio directory's category lists, by the name the API takes. */
public final class RadioCategories {
    public static final String GENRES = "genres";
    public static final String TOPICS = "topics";
    public static final String COUNTRIES = "countries";
    public static final String LANGUAGES = "languages";
    public static final String CITIES = "cities";

    private RadioCategories() {
    }
}
