/*
 * Parses one queue item's XML into a radio album-info object. The shared album fields come from
 * XmlAlbumInfo and are copied in by parse. The station id, song id and like flag are then cut from
 * the raw text, decoded with QueueNames.decode and stripped of CDATA markers. The method is
 * synchronized on the class, so calls run one at a time.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.doubanradio;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DoubanAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import queue.QueueNames;

public class XmlDoubanAlbumInfo {

    public static synchronized DoubanAlbumInfo convert2AlbumInfo(String xml){
        DoubanAlbumInfo albumInfo = new DoubanAlbumInfo();

        AlbumInfo albumInfoPlay = XmlAlbumInfo.convert2AlbumInfo(xml);
        albumInfo.parse(albumInfoPlay);


        String StationID = "";
        // The class [' '] matches a quote or a space, so group 2 is the id value; the loop
        // overwrites on each match, so the last item id in the text wins, and no match leaves "".
        String Pattern_quot_s = "<item([' ']+)id=\"([^\"]*)\"[^>]*>";
        Pattern p = Pattern.compile(Pattern_quot_s);
        Matcher ma = p.matcher(xml);
        while(ma.find()){
            StationID = ma.group(2);
        }
        // The substring runs from the opening tag up to the closing tag, so
        // "<song:id>42</song:id>" gives "<song:id>42" and the replace leaves "42".
        String SongID = xml.substring(xml.indexOf("<song:id>"), xml.indexOf("</song:id>"));
        SongID = SongID.replace("<song:id>", "");
        String Songlike = xml.substring(xml.indexOf("<song:like>"), xml.indexOf("</song:like>"));
        Songlike = Songlike.replace("<song:like>", "");
        // Decoding comes before the CDATA markers are removed, so markers that only appear after
        // decoding are removed too.
        SongID = QueueNames.decode(SongID);
        SongID = SongID.replace("<![CDATA[", "").replace("]]>", "");
        Songlike = QueueNames.decode(Songlike);
        Songlike = Songlike.replace("<![CDATA[", "").replace("]]>", "");
        StationID = QueueNames.decode(StationID);
        StationID = StationID.replace("<![CDATA[", "").replace("]]>", "");
        albumInfo.SongID = SongID;
        albumInfo.Songlike = Songlike;
        albumInfo.StationID = StationID;

        return albumInfo;
    }


    public static String convert2Xml(DoubanAlbumInfo albumInfo){
        return null;
    }
}
