package util.source;

/** Source names for the phone's own music. */
public final class SourceTypes {
    public static final String local = "LocalMusic";

    private SourceTypes() {
    }
}
