package tuneinmeta;

import com.galsaza.model.AlbumInfo;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

/**
 * Builds the AlbumInfo of a TuneIn (new API) track from its DIDL-Lite metadata: the common fields,
 * then the TuneIn ones: the station's guide id (song:id) for following it, the subtitle line
 * (song:subtitle) and whether the user follows the station (song:isFollowing, "1" = yes).
 */
public class TuneInAlbumParser {

    public static synchronized AlbumInfo parseAlbum(String xml) {
        AlbumInfo info = XmlAlbumInfo.convert2AlbumInfo(xml);
        if (info == null) {
            return null;
        }
        info.tuneIn_songid = info.SongID == null ? "" : info.SongID;
        String subtitle = tag(xml, "song:subtitle");
        if (subtitle != null) {
            info.subtitle = subtitle;
        }
        String following = tag(xml, "song:isFollowing");
        if (following != null) {
            info.isFollowing = "1".equals(following.trim()) || "true".equalsIgnoreCase(following.trim()) ? "1" : "0";
        }
        return info;
    }

    /** The text of the first element named tag, null when there is none. */
    static String tag(String xml, String tag) {
        if (xml == null) {
            return null;
        }
        String open = "<" + tag + ">";
        int start = xml.indexOf(open);
        if (start < 0) {
            return null;
        }
        start += open.length();
        int end = xml.indexOf("</" + tag + ">", start);
        return end < 0 ? null : xml.substring(start, end);
    }
}
