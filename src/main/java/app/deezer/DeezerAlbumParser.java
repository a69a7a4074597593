/*
 * Builds a DeezerAlbumInfo from an XML result string. The generic album fields come from
 * XmlAlbumInfo.convert2AlbumInfo. Skip limit, quality, item id, sample rate, format and bitrate
 * are then cut out of the raw text by plain string search and copied onto the result. The method
 * is static and synchronized, so calls run one at a time on the class.
 */
package app.deezer;

import com.zentalia.ixbenix.common.utils.StringUtils;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

public class DeezerAlbumParser {

    public static synchronized DeezerAlbumInfo parseAlbumInfo(String result) {
        AlbumInfo info = XmlAlbumInfo.convert2AlbumInfo(result);
        String strLimit = "";
        String qu = "";
        DeezerAlbumInfo result1 = new DeezerAlbumInfo();
        result1.parse(info);

        // Takes the text from the start of the opening tag to the start of the first closing tag,
        // then strips the opening tag, so "<song:skiplimit>6</song:skiplimit>" gives "6". Only the
        // first occurrence counts.
        if (result.contains("<song:skiplimit>")) {
            strLimit = result.substring(result.indexOf("<song:skiplimit>"), result.indexOf("</song:skiplimit>"));
            strLimit = strLimit.replace("<song:skiplimit>", "");
        }
        if (!StringUtils.isEmpty(strLimit))
            result1.skiplimit = Integer.parseInt(strLimit);
        if (result.contains("<song:quality>")) {
            qu = result.substring(result.indexOf("<song:quality>"), result.indexOf("</song:quality>"));
            qu = qu.replace("<song:quality>", "");
        }
        if (!StringUtils.isEmpty(qu))
            result1.quality = Integer.parseInt(qu);

        // The lazy match runs from the lookbehind to the next quote, so the first `item id="abc"`
        // yields abc. With no match the id is empty.
        Pattern pt = Pattern.compile("(?<=item id=\").*?(?=\")");
        Matcher mc = pt.matcher(result);
        boolean b = mc.find();
        String id = b ? mc.group() : "";
        result1.id = id;
        String hz = "";
        // These three fields are optional strings. Any exception during extraction is swallowed
        // and the default stays: "" for rate and format, "0" for bitrate.
        try {
            if (result.contains("<song:rate_hz>")) {
                hz = result.substring(result.indexOf("<song:rate_hz>"), result.indexOf("</song:rate_hz>"));
                hz = hz.replace("<song:rate_hz>", "");
            }
        } catch (Exception e) {

        }

        String fs = "";
        try {
            if (result.contains("<song:format_s>")) {
                fs = result.substring(result.indexOf("<song:format_s>"), result.indexOf("</song:format_s>"));
                fs = fs.replace("<song:format_s>", "");
            }
        } catch (Exception e) {

        }


        String bt = "0";
        try {
            if (result.contains("<song:bitrate>")) {
                bt = result.substring(result.indexOf("<song:bitrate>"), result.indexOf("</song:bitrate>"));
                bt = bt.replace("<song:bitrate>", "");
            }
        } catch (Exception e) {
        }

        result1.rate_hz = hz;
        result1.format_s = fs;
        result1.bitrate_s = bt;
        return result1;
    }

}
