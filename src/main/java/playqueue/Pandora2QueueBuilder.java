package playqueue;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import java.util.List;

import queue.QueueNames;

/**
 * The per-track parts of the queue lists the speaker is sent (PlaylistXmlBuilder): a track's
 * Metadata (escaped DIDL-Lite) and, for a list of saved lists, the entry that stands for one list.
 */
public final class Pandora2QueueBuilder {

    private Pandora2QueueBuilder() {
    }

    /** The escaped DIDL-Lite metadata of a track; "" for none. */
    public static String buildItemXml(LPPlayItem item) {
        return XmlAlbumInfo.convert2Xml(item);
    }

    /**
     * Appends the track entry of one saved list: its source, the address it plays from and its
     * metadata. The list is represented by its parent item, else by its first track.
     */
    public static void appendItemXml(LPPlayMusicList musicList, StringBuilder out) {
        LPPlayHeader header = musicList == null ? null : musicList.getHeader();
        LPPlayItem item = header == null ? null : header.getFatherPlayItem();
        if (item == null && musicList != null) {
            List<LPPlayItem> tracks = musicList.getList();
            if (tracks != null && !tracks.isEmpty()) {
                item = tracks.get(0);
            }
        }
        out.append("<Source>").append(QueueNames.wrapField(header == null ? null : header.getMediaSource())).append("</Source>");
        out.append("<URL>").append(QueueNames.wrapField(item == null ? null : item.getTrackUrl())).append("</URL>");
        out.append("<Metadata>").append(buildItemXml(item)).append("</Metadata>");
    }
}
