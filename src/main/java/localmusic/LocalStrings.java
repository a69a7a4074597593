package localmusic;

/** The local music source's name (the same as constants.LocalStrings). */
public final class LocalStrings {
    public static final String LOCAL_MUSIC = constants.LocalStrings.LP_LOCALMUSIC;

    private LocalStrings() {
    }
}
