package constants;

/** The local music source's name, as music lists and search results carry it. */
public final class LocalStrings {
    public static final String LP_LOCALMUSIC = "LocalMusic";

    private LocalStrings() {
    }
}
