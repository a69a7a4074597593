package content;

import com.galsaza.model.AlbumInfo;

import java.util.List;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import alarm.AlarmContextParams;
import queue.QueueNames;

/**
 * The queue context XML that an alarm plays from a streaming source (the speaker loads it as a
 * queue named after the alarm and plays it when the alarm goes off): the list name, the source,
 * its search URL and paging, the account where the source needs one, and the tracks when the
 * page gave them.
 */
public final class ContentUriBuilder {
    private ContentUriBuilder() {
    }

    public static String buildAmazonUri(AlarmContextParams params, List<?> tracks) {
        return build(params, tracks, false);
    }

    public static String buildMyFavouriteUri(AlarmContextParams params, List<AlbumInfo> tracks) {
        return build(params, tracks, false);
    }

    /** The radio service plays a station from its search URL under the signed-in user. */
    public static String buildIHeartUri(AlarmContextParams params) {
        params.useAccount = true;
        return build(params, null, false);
    }

    public static String buildRhapsodyUri(AlarmContextParams params, List<AlbumInfo> tracks) {
        return build(params, tracks, false);
    }

    public static String buildTidalUri(AlarmContextParams params, List<AlbumInfo> tracks) {
        return build(params, tracks, false);
    }

    static String build(AlarmContextParams params, List<?> tracks, boolean isRadio) {
        int count = 0;
        StringBuilder items = new StringBuilder();
        if (tracks != null) {
            for (Object o : tracks) {
                if (!(o instanceof AlbumInfo)) {
                    continue;
                }
                AlbumInfo info = (AlbumInfo) o;
                count++;
                items.append("<Track").append(count).append('>')
                        .append("<URL>").append(QueueNames.wrapField(info.playUri)).append("</URL>")
                        .append("<Source>").append(QueueNames.wrapField(info.sourceType)).append("</Source>")
                        .append("<Id>").append(info.song_id).append("</Id>")
                        .append("<Metadata>").append(XmlAlbumInfo.convert2Xml(info, isRadio)).append("</Metadata>")
                        .append("</Track").append(count).append('>');
            }
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" ?><PlayList>");
        b.append("<ListName>").append(QueueNames.wrapField(params.name)).append("</ListName>");
        b.append("<ListInfo>");
        b.append("<Radio>").append(isRadio ? 1 : 0).append("</Radio>");
        b.append("<SourceName>").append(QueueNames.wrapField(params.type)).append("</SourceName>");
        b.append("<SearchUrl>").append(QueueNames.wrapField(params.searchUrl)).append("</SearchUrl>");
        b.append("<TrackNumber>").append(count).append("</TrackNumber>");
        b.append("<Quality>").append(params.requestQuality == null || params.requestQuality.isEmpty() ? "0" : params.requestQuality).append("</Quality>");
        b.append("<CurrentPage>").append(params.currentPage).append("</CurrentPage>");
        b.append("<TotalPages>").append(params.totalPages).append("</TotalPages>");
        if (params.useAccount) {
            b.append("<Login_username>").append(QueueNames.wrapField(params.userName)).append("</Login_username>");
        }
        b.append("</ListInfo>");
        if (count > 0) {
            b.append("<Tracks>").append(items).append("</Tracks>");
        }
        return b.append("</PlayList>").toString();
    }
}
