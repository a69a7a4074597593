package nt;

import com.galsaza.model.AlbumInfo;

import java.util.List;

import alarm.AlarmContextParams;
import playlist2.PlaylistXmlBuilder;

/**
 * The queue XML a preset is stored with, by music source: the services that fetch their tracks
 * themselves get a header (search address, account, quality), the lists of the app and of the
 * speaker's own storage carry their tracks.
 */
public final class QueueBuilder {
    private QueueBuilder() {
    }

    @SuppressWarnings("unchecked")
    private static List<AlbumInfo> tracks(List musics) {
        return (List<AlbumInfo>) musics;
    }

    public static String tidalQueue(AlarmContextParams params, List musics) {
        return PlaylistXmlBuilder.buildMTrackXml(params, tracks(musics));
    }

    public static String newTuneInQueue(AlarmContextParams params) {
        return PlaylistXmlBuilder.buildHeaderOnlyXml(params);
    }

    /** Favourites, recently played, custom lists and iHeartRadio stations: the tracks themselves. */
    public static String favouriteQueue(AlarmContextParams params, List musics) {
        return PlaylistXmlBuilder.buildQueueXml(params, tracks(musics));
    }

    public static String qingtingQueue(AlarmContextParams params, List musics) {
        return PlaylistXmlBuilder.buildCustomGroupXml(params, tracks(musics));
    }

    public static String calmRadioQueue(AlarmContextParams params) {
        return PlaylistXmlBuilder.buildHeaderOnlyCopyXml(params);
    }

    /** Pandora: the header with the service's quality token. */
    public static String pandoraQueue(AlarmContextParams params) {
        return PlaylistXmlBuilder.buildHeaderQualityTokenXml(params);
    }

    public static String deezerQueue(AlarmContextParams params) {
        return PlaylistXmlBuilder.buildHeaderOnlyXml(params);
    }

    public static String zentaliaQueue(AlarmContextParams params) {
        return PlaylistXmlBuilder.buildHeaderOnlyXml(params);
    }

    /** A USB disk or a media server of the network: the tracks with their addresses. */
    public static String usbQueue(AlarmContextParams params, List musics) {
        return PlaylistXmlBuilder.buildCustomQueueXml(params, tracks(musics));
    }

    public static String veltabexQueue(AlarmContextParams params, List musics) {
        return PlaylistXmlBuilder.buildPlaylistHeaderXml(params, tracks(musics));
    }

    public static String defaultQueue(AlarmContextParams params, List musics) {
        return PlaylistXmlBuilder.buildCustomGroupXml(params, tracks(musics));
    }
}
