package source;

/**
 * Track source names the app itself gives to what it plays.
 */
public final class SourceTypes {

    /** The silent track the app plays to keep a device's stream alive. */
    public static final String muteMusic = "MuteMusic";

    /** Music on this phone, served to the speaker by the app's own media server ("Android…_RemoteLocal"). */
    public static final String LOCAL_MUSIC = "Android_RemoteLocal";
    public static final String local = LOCAL_MUSIC;
    public static final String LOCAL = LOCAL_MUSIC;
    public static final String localMusicSource = LOCAL_MUSIC;
    public static final String LOCALMUSIC_SOURCE_NAME = LOCAL_MUSIC;
    public static final String LOCAL_SOURCE = LOCAL_MUSIC;
    public static final String zentaliaSource = LOCAL_MUSIC;
    public static final String dlnaTrack = LOCAL_MUSIC;

    /** A UPnP media server of the network. */
    public static final String UPNP = "UPnPServer";
    public static final String MEDIA_SERVER = UPNP;
    public static final String LOCAL_MEDIA_SERVER = UPNP;

    public static final String MY_FAVOURITE = "MyFavouriteQueue";
    public static final String HISTORY = "RecentlyQueue";

    /** Tracks of no named source (played by address); their favourites are kept but not played. */
    public static final String DEFAULT = "Default";
    public static final String RESTRICTED_SOURCE = DEFAULT;
    public static final String restrictedSource = DEFAULT;

    public static final String AMAZON_TYPE = "Prime";
    public static final String TIDAL = "Tidal";
    public static final String QPLUSAUDIOBOOK = "QPlusAudioBook";

    /** The two internet radio services shown with the common radio icon. */
    public static final String SOURCE_PRIMARY = "CalmRadio";
    public static final String SOURCE_SECONDARY = "RadioParadise";
    public static final String STREAM_TAG_PRIMARY = SOURCE_PRIMARY;
    public static final String STREAM_TAG_SECONDARY = SOURCE_SECONDARY;
    public static final String PRIMARY_SERVICE = SOURCE_PRIMARY;
    public static final String SECONDARY_SERVICE = SOURCE_SECONDARY;

    /** Programmes that may be skipped on the speaker's own projects. */
    public static final String SKIPPABLE_SOURCE = "SoundCloud";

    /** Station and track addresses are sent as they are: nothing is appended. */
    public static final String suffix = "";
    public static final String uriSuffix = "";

    private SourceTypes() {
    }
}
