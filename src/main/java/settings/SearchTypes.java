package settings;

/** The kinds of search whose keywords the search history keeps apart (PrimeMusicSearchHistoryItem.searchType). */
public final class SearchTypes {
    /** Amazon Music (Prime) searches. */
    public static final int PRIME_MUSIC = 1;

    private SearchTypes() {
    }
}
