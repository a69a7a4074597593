package sources;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import queue.QueueNames;

/**
 * The queue context XML of the two radio services that play a station rather than a track list:
 * the station service (played from its search URL) and the stream radio (one endless stream).
 * For an alarm the speaker is told to start at the first entry; a station's requested quality goes
 * with it when one is set.
 */
public final class Pandora2QueueBuilder {
    static final String PANDORA = "Pandora2";
    static final String RADIO_PARADISE = "RadioParadise";

    private Pandora2QueueBuilder() {
    }

    public static String buildPandoraUri(SourceItemBase source, String listName, boolean forAlarm) {
        StringBuilder b = header(listName, source.Source == null || source.Source.isEmpty() ? PANDORA : source.Source,
                source.SearchUrl, 0, forAlarm);
        if (source.requestQuality != null && !source.requestQuality.isEmpty()) {
            b.append("<requestQuality>").append(source.requestQuality).append("</requestQuality>");
        }
        return b.append("</ListInfo></PlayList>").toString();
    }

    public static String buildRadioParadiseUri(LPPlayItem item, String listName, boolean forAlarm) {
        StringBuilder b = header(listName, RADIO_PARADISE, item.getTrackUrl(), 1, forAlarm);
        b.append("</ListInfo><Tracks><Track1>")
                .append("<URL>").append(QueueNames.wrapField(item.getTrackUrl())).append("</URL>")
                .append("<Source>").append(RADIO_PARADISE).append("</Source>")
                .append("<Id>").append(QueueNames.wrapField(item.getTrackId())).append("</Id>")
                .append("<Metadata>").append(XmlAlbumInfo.convert2Xml(item)).append("</Metadata>")
                .append("</Track1></Tracks>");
        return b.append("</PlayList>").toString();
    }

    private static StringBuilder header(String listName, String source, String searchUrl, int tracks, boolean forAlarm) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" ?><PlayList>");
        b.append("<ListName>").append(QueueNames.wrapField(listName)).append("</ListName><ListInfo>");
        b.append("<Radio>1</Radio>");
        b.append("<SourceName>").append(QueueNames.wrapField(source)).append("</SourceName>");
        b.append("<SearchUrl>").append(QueueNames.wrapField(searchUrl)).append("</SearchUrl>");
        b.append("<TrackNumber>").append(tracks).append("</TrackNumber>");
        if (forAlarm) {
            b.append("<AlarmPlayIndex>1</AlarmPlayIndex>");
        }
        return b;
    }
}
