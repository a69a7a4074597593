package deezer;

/** Whether the speaker's newer Deezer service (with the app's music SDK) is recent enough, as last read. */
public class DeezerConfig {

    private static volatile boolean versionSupported;

    public static void setVersionSupported(boolean supported) {
        versionSupported = supported;
    }
}
