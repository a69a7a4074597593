package alexameta;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alexa.AlexaAlbumInfo;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

/**
 * Builds the AlexaAlbumInfo of a track Alexa plays (Pandora through Alexa among them) from its
 * DIDL-Lite metadata: the common fields, then song:controls (the mask of the transport buttons
 * Alexa allows: bit 0 play/pause, bit 2 previous, bit 4 next) and song:radioname (the station).
 */
public class AlexaPandoraAlbumParser {

    public static synchronized AlexaAlbumInfo parseAlbum(String xml) {
        AlbumInfo common = XmlAlbumInfo.convert2AlbumInfo(xml);
        AlexaAlbumInfo info = new AlexaAlbumInfo();
        if (common != null) {
            info.parse(common);
        }
        String controls = tag(xml, "song:controls");
        if (controls != null) {
            try {
                info.controls = Integer.parseInt(controls.trim());
            } catch (NumberFormatException e) {
                // keeps the default
            }
        }
        String radioName = tag(xml, "song:radioname");
        info.radioname = radioName == null ? "" : radioName;
        return info;
    }

    private static String tag(String xml, String tag) {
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
