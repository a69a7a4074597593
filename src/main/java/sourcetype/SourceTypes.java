package sourcetype;

/** Source keys of the alarm music page. */
public final class SourceTypes {
    /** The row for the alarm's default sound; picking it chooses no music. */
    public static final String DEFAULT = "Default";

    private SourceTypes() {
    }
}
