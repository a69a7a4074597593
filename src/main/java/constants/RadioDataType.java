package constants;

/** The kinds of radio directory entries, as the entries' dataType holds them. */
public final class RadioDataType {
    public static final String STATION = "station";
    public static final String PODCAST = "podcast";
    public static final String EPISODE = "episode";
    public static final String PROGRAM = "program";

    private RadioDataType() {
    }
}
