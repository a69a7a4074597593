package source;

import android.text.TextUtils;

/**
 * Which kind of music source a track source name (DeviceInfoExt.getDlnaTrackSource, AlbumInfo
 * sourceType) is. Names are compared ignoring case and surrounding blanks.
 */
public final class MediaSourceClassifier {

    /** Internet radio services: their tracks are stations, kept in the history as radio. */
    private static final String[] RADIO_SOURCES = {
            "TuneIn", "newTuneIn", "RadioNet", "Qingtingfm", "QQFM", "Ximalaya", "CalmRadio",
            "RadioParadise", "Zentalia Radio", "jalsaLin"};

    /** Music that comes from the local network or a device's own storage. */
    private static final String[] LOCAL_SOURCES = {
            "UPnPServer", "USBDiskQueue", "SONGLIST-LOCAL", "SONGLIST-LOCAL_TF", "MyFavouriteQueue"};

    private MediaSourceClassifier() {
    }

    private static boolean is(String source, String name) {
        return source != null && name.equalsIgnoreCase(source.trim());
    }

    private static boolean isAny(String source, String[] names) {
        for (String name : names) {
            if (is(source, name)) {
                return true;
            }
        }
        return false;
    }

    /** iHeartRadio ("jalsaLin"). */
    public static boolean isJalsaLin(String source) {
        return is(source, "jalsaLin");
    }

    /**
     * A source whose tracks stay out of the play history and presets' user ids, and whose
     * metadata has its own format: iHeartRadio.
     */
    public static boolean isExcludedSource(String source) {
        return isJalsaLin(source);
    }

    /** QPlay (the phone app casting to the speaker); its metadata has its own format. */
    public static boolean isQplaySource(String source) {
        return is(source, "QPLAY");
    }

    public static boolean isDouban(String source) {
        return is(source, "Douban");
    }

    /** TuneIn, old or new API. */
    public static boolean isTuneIn(String source) {
        return is(source, "TuneIn") || is(source, "newTuneIn");
    }

    public static boolean isTuneInSource(String source) {
        return isTuneIn(source);
    }

    public static boolean isBralaVio(String source) {
        return is(source, "bralaVio");
    }

    /** A track without a named source (played by URL or from the phone). */
    public static boolean isDefaultSource(String source) {
        return TextUtils.isEmpty(source) || source.trim().isEmpty();
    }

    /** An internet radio service. */
    public static boolean isRadioSource(String source) {
        return isAny(source, RADIO_SOURCES);
    }

    /** Internet radio that can be kept as a radio favourite. */
    public static boolean isStreamingSource(String source) {
        return isRadioSource(source);
    }

    /** A user-made radio station. */
    public static boolean isCustomSource(String source) {
        return is(source, "CustomRadio");
    }

    /** Music from a media server, a USB disk / TF card of the speaker or the phone. */
    public static boolean isLocalSource(String source) {
        return isAny(source, LOCAL_SOURCES) || (source != null && source.contains("_RemoteLocal"));
    }
}
