package source;

/**
 * Track source names the app itself gives to what it plays.
 */
public final class SourceTypes {

    /** The silent track the app plays to keep a device's stream alive. */
    public static final String muteMusic = "MuteMusic";

    private SourceTypes() {
    }
}
