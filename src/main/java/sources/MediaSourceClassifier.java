package sources;

/**
 * The play view's questions about a track source (the speaker's TrackSource, e.g. "TuneIn",
 * "bralaVio", "QQMusic") or play medium. Where the same rule exists in source.MediaSourceClassifier
 * under another name, this asks it, so each rule stands once: which sources lock seeking (the
 * TuneIn group), which are full-control songs or song lists, and which are live.
 */
public final class MediaSourceClassifier {
    private MediaSourceClassifier() {
    }

    /** Prev, next and seek are off; play, pause and favourite stay (the TuneIn group). */
    public static boolean isSeekLockedSource(String name) {
        return source.MediaSourceClassifier.isTuneIn(name);
    }

    /** Every control is on (songs of an online service). */
    public static boolean isFullControlSource(String name) {
        return source.MediaSourceClassifier.isOnlineSong(name);
    }

    /** Every control is on (song lists with full control). */
    public static boolean isExtendedControlSource(String name) {
        return source.MediaSourceClassifier.isFullControlSonglist(name);
    }

    /** Only play and pause: a custom radio stream. */
    public static boolean isPlaybackOnlySource(String name) {
        return name != null && name.contains("CustomRadio");
    }

    /** Live sources: no position or duration is shown. */
    public static boolean isControlRestricted(String name) {
        return source.MediaSourceClassifier.isLiveSource(name);
    }

    /** Favourites of these tracks live in the service's cloud list (bralaVio). */
    public static boolean hasCloudFavorites(String name) {
        return name != null && name.contains("bralaVio");
    }

    public static boolean isDouban(String name) {
        return source.MediaSourceClassifier.isDouban(name);
    }

    public static boolean isTuneIn(String name) {
        return source.MediaSourceClassifier.isTuneIn(name);
    }

    public static boolean isQQMusic(String name) {
        return name != null && name.toUpperCase().contains("QQMUSIC");
    }

    /** The play medium of the vendor's RPC casting. */
    public static boolean isAliRpc(String name) {
        return source.MediaSourceClassifier.isAliRpc(name);
    }
}
