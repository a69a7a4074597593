package util.strings;

/** The label of the phone's own music in lists. */
public final class LocalStrings {
    public static final String label = "LocalMusic";

    private LocalStrings() {
    }
}
