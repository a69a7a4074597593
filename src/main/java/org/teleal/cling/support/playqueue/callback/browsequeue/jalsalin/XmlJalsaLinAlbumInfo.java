/*
 * Parses one queue item's XML into a JalsaLinAlbumInfo. The shared album fields come from
 * XmlAlbumInfo through parse. The station id is then taken from the last item id attribute,
 * decoded, and stripped of CDATA markers. Several song:* tags are cut from the raw text by index.
 * Each optional tag is guarded by contains and its own try block, so a missing or malformed tag
 * leaves that value at its default instead of failing the whole parse. The method is synchronized
 * on the class.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.jalsalin;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import queue.QueueNames;

public class XmlJalsaLinAlbumInfo {
    public static synchronized JalsaLinAlbumInfo convert2AlbumInfo(String xml){
        JalsaLinAlbumInfo albumInfo = new JalsaLinAlbumInfo();
        AlbumInfo albumInfoPlay = XmlAlbumInfo.convert2AlbumInfo(xml);
        albumInfo.parse(albumInfoPlay);
        String StationID = "";
        // Same item pattern as the station parser: [' '] matches a quote or a space, group 2 is
        // the id value, and the last match wins.
        String Pattern_quot_s = "<item([' ']+)id=\"([^\"]*)\"[^>]*>";
        Pattern p = Pattern.compile(Pattern_quot_s);
        Matcher ma = p.matcher(xml);
        while(ma.find()){
            StationID = ma.group(2);
        }
        String SongID = "";
        StationID = QueueNames.decode(StationID);
        StationID = StationID.replace("<![CDATA[", "").replace("]]>", "");
        albumInfo.StationID = StationID;

        try {

            // Unlike the station id, the subid, rate_hz, format_s and bitrate values are used as
            // cut, without QueueNames.decode or CDATA removal.
            if(xml.contains("<song:subid>")) {
                SongID = xml.substring(xml.indexOf("<song:subid>"), xml.indexOf("</song:subid>"));
                SongID = SongID.replace("<song:subid>", "");
            }
        }catch (Exception ex){ }

        String Rate_hz = "";
        try {
            if(xml.contains("<song:rate_hz>")) {
                Rate_hz = xml.substring(xml.indexOf("<song:rate_hz>"), xml.indexOf("</song:rate_hz>"));
                Rate_hz = Rate_hz.replace("<song:rate_hz>", "");
            }
        }catch (Exception ex){ }

        String Format_s = "";
        try {
            if(xml.contains("<song:format_s>")) {
                Format_s = xml.substring(xml.indexOf("<song:format_s>"), xml.indexOf("</song:format_s>"));
                Format_s = Format_s.replace("<song:format_s>", "");
            }
        }catch (Exception ex){ }

        // The subid tag feeds featuredStationId, while stationType comes from the shared parse's
        // Type_Description.
        albumInfo.stationType = albumInfoPlay.Type_Description;
        albumInfo.featuredStationId = SongID;

        // Bitrate defaults to "0", while rate and format default to "".
        String Bitrate = "0";
        try {
            if(xml.contains("<song:bitrate>")) {
                Bitrate = xml.substring(xml.indexOf("<song:bitrate>"), xml.indexOf("</song:bitrate>"));
                Bitrate = Bitrate.replace("<song:bitrate>", "");
            }
        }catch (Exception e){

        }

        // The skips left on the station; a missing or non-numeric tag leaves 0.
        try {
            if(xml.contains("<song:skiplimit>")) {
                String skiplimit = xml.substring(xml.indexOf("<song:skiplimit>"), xml.indexOf("</song:skiplimit>"));
                albumInfo.skiplimit = Integer.parseInt(skiplimit.replace("<song:skiplimit>", "").trim());
            }
        }catch (Exception e){ }

        // These three values are written onto the shared AlbumInfo from XmlAlbumInfo, not onto the
        // returned object.
        albumInfoPlay.rate_hz = Rate_hz;
        albumInfoPlay.format_s = Format_s;
        albumInfoPlay.bitrate_s = Bitrate;
        return albumInfo;
    }


    public static String convert2Xml(JalsaLinAlbumInfo albumInfo){
        return null;
    }
}
