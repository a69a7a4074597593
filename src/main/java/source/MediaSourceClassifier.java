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

    private static boolean has(String source, String part) {
        return source != null && source.toUpperCase().contains(part.toUpperCase());
    }

    /** TuneIn: play, pause and favourite only; prev, next and seek stay off. */
    public static boolean isSeekLockedSource(String source) {
        return isTuneIn(source);
    }

    public static boolean isSingleTrackSource(String source) {
        return isTuneIn(source);
    }

    /**
     * Songs found through the online song search (queue names end in "_#~ttpodsearch"): every
     * control is on and their favourites are kept in the app's own album store.
     */
    public static boolean isOnlineSong(String source) {
        return has(source, "ttpod");
    }

    public static boolean isFavoriteSource(String source) {
        return isOnlineSong(source);
    }

    public static boolean isPlaylistSource(String source) {
        return isOnlineSong(source);
    }

    public static boolean needsFavoriteCheck(String source) {
        return isOnlineSong(source);
    }

    public static boolean isFullControlSource(String source) {
        return isOnlineSong(source);
    }

    /**
     * Whether a song of this source may be added to the app's favourites (the album store may
     * still refuse it): songs of the online song search.
     */
    public static boolean supportsFavorite(String source) {
        return isOnlineSong(source);
    }

    public static boolean canAddToFavorites(String source) {
        return supportsFavorite(source);
    }

    public static boolean isFavoriteAllowed(String source) {
        return supportsFavorite(source);
    }

    /** The app's own song lists (favourites, recently played, custom lists): every control is on. */
    public static boolean isFullControlSonglist(String source) {
        return is(source, "MyFavouriteQueue") || is(source, "RecentlyQueue") || has(source, "IxbenixCustomList");
    }

    public static boolean isSpecialSource(String source) {
        return isFullControlSonglist(source);
    }

    public static boolean isLibrarySource(String source) {
        return isFullControlSonglist(source);
    }

    public static boolean isExtendedControlSource(String source) {
        return isFullControlSonglist(source);
    }

    /** Live radio: no position or duration is shown. */
    public static boolean isLiveSource(String source) {
        return isRadioSource(source);
    }

    public static boolean isControlRestricted(String source) {
        return isLiveSource(source);
    }

    /** Radio stations, whose favourites are stations rather than songs. */
    public static boolean isStationSource(String source) {
        return isRadioSource(source);
    }

    /** Radio sources that show the TuneIn label in a Chinese locale. */
    public static boolean isTuneInCompatibleSource(String source) {
        return isRadioSource(source);
    }

    /** A user's own radio stream: play and pause only. */
    public static boolean isStreamSource(String source) {
        return has(source, "CustomRadio");
    }

    public static boolean isPlaybackOnlySource(String source) {
        return isStreamSource(source);
    }

    public static boolean isDoubanSource(String source) {
        return isDouban(source);
    }

    /** bralaVio: favourites go to the service's cloud list by song id. */
    public static boolean isBralaVioSource(String source) {
        return has(source, "bralaVio");
    }

    public static boolean isSongIdSource(String source) {
        return isBralaVioSource(source);
    }

    public static boolean hasCloudFavorites(String source) {
        return isBralaVioSource(source);
    }

    /** QPlay casting (play medium or track source). */
    public static boolean isQPlay(String source) {
        return has(source, "QPLAY");
    }

    public static boolean isCastMedium(String medium) {
        return isQPlay(medium);
    }

    public static boolean isOnlineServiceMedium(String medium) {
        return isQPlay(medium);
    }

    /** QPlay keeps its queue on the phone, so the play queue page is offered. */
    public static boolean supportsPlayQueue(String medium) {
        return isQPlay(medium);
    }

    /** The play medium of the vendor's RPC casting. */
    public static boolean isAliRpc(String medium) {
        return has(medium, "RPC");
    }

    public static boolean isAliRpcMedium(String medium) {
        return isAliRpc(medium);
    }

    public static boolean isStreamMedium(String medium) {
        return isAliRpc(medium);
    }

    public static boolean isThirdPartyMedium(String medium) {
        return isAliRpc(medium);
    }

    /** Music of another phone or server in the network ("..._RemoteLocal"): no favourites, no play mode. */
    public static boolean isRemoteSource(String source) {
        return has(source, "_RemoteLocal");
    }

    public static boolean isLocalTrack(String source) {
        return isRemoteSource(source);
    }

    public static boolean isLimitedTrackSource(String source) {
        return isRemoteSource(source);
    }

    public static boolean isExternalLocal(String source) {
        return isRemoteSource(source);
    }

    /** QQ FM, on-demand radio programmes. */
    public static boolean isOnDemandRadio(String source) {
        return is(source, "QQFM");
    }

    public static boolean isOnDemandRadioSource(String source) {
        return isOnDemandRadio(source);
    }

    public static boolean isOtherRadioSource(String source) {
        return isOnDemandRadio(source);
    }

    public static boolean isQQMusic(String source) {
        return has(source, "QQMUSIC");
    }

    public static boolean isJalsaLinSource(String source) {
        return isJalsaLin(source);
    }

    public static boolean isIHeartSource(String source) {
        return isJalsaLin(source);
    }

    /** The station is reported by the speaker's own iHeartRadio client. */
    public static boolean isDlnaSource(String source) {
        return isJalsaLin(source);
    }

    /** Music on the phone, a media server or a USB disk: its addresses carry the phone's IP. */
    public static boolean isSupportedSource(String source) {
        return isLocalSource(source);
    }

    /** A preset slot that holds no queue of its own (empty or Spotify): it is stored without a name. */
    public static boolean isDirectSource(String sourceType) {
        return isDefaultSource(sourceType) || is(sourceType, "SPOTIFY");
    }

    /** A station that offers a video stream beside its audio. */
    public static boolean isVideoSource(String source) {
        return has(source, "video");
    }
}
