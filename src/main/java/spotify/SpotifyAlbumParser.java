/*
 * Builds a SpotifyAlbumInfo from album XML. The general fields come through XmlAlbumInfo, then the
 * skip limit is read by plain string search for the song:skiplimit element. The method is static
 * and synchronized, so calls are serialised on the class.
 */
package spotify;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.spotify.SpotifyAlbumInfo;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

public class SpotifyAlbumParser {

    /**
     * Description: parse AlbumInfo with provide xml
     * Parameters: xml of AlbumInfo
     * Return: SpotifyAlbumInfo entity
     */
    public synchronized static SpotifyAlbumInfo parseAlbum(String xml) {
        AlbumInfo albumInfo = XmlAlbumInfo.convert2AlbumInfo(xml);
        SpotifyAlbumInfo info = new SpotifyAlbumInfo();
        info.parse(albumInfo);

        // parse skip limit
        String skipTag = "";
        String skipLimitStr = "";
        // Example: "<song:skiplimit>6</song:skiplimit>" gives substring "<song:skiplimit>6", then
        // "6", then skiplimit 6. Only the first element counts. Without the tag, skiplimit keeps
        // whatever parse set. Text that is not a number makes parseInt throw
        // NumberFormatException.
        if (xml.contains("<song" + ":skiplimit>")) {
            int idx1 = xml.indexOf("<song" + ":skiplimit>");
            int idx2 = xml.indexOf("</song" + ":skiplimit>");
            skipTag = xml.substring(idx1, idx2);
            skipLimitStr = skipTag.replace("<song" + ":skiplimit>", "");
        }
        // set skip limit
        if (!StringUtils2.isBlank(skipLimitStr)) {
            info.skiplimit = Integer.parseInt(skipLimitStr);
        }

        return info;

    }
}
