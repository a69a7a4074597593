/*
 * Builds an XML playlist document from a play header and its items, with each track's DIDL-Lite
 * metadata nested inside as escaped text. buildPlayListXml writes the header fields into ListInfo,
 * then writes a Track element for each non-null item and calls buildMetadata to fill its Metadata.
 * Most free-text values go through cleanXmlText and then escapeXml before insertion, so control
 * characters become spaces and markup characters become entities. buildDidlItem builds a similar
 * one-item DIDL document on its own, and no method keeps state between calls.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import java.util.List;

import version.VersionComparator;

public class DidlXmlUtils {
    /**
     * Returns null or "" unchanged, and reverses only the five entities that escapeXml produces.
     */
    public static String unescapeXml(String str) {
        if (TextUtils.isEmpty(str)) return str;
        // Decodes "&amp;" last so only one level is undone: "&amp;lt;" becomes "&lt;", not "<".
        return str.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&apos;", "'")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
    }

    /**
     * Replaces "&" first so the entities added by the later steps are not escaped again: "<"
     * becomes "&lt;", never "&amp;lt;". Returns null or "" unchanged.
     */
    public static String escapeXml(String str) {
        if (TextUtils.isEmpty(str)) return str;
        return str.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("'", "&apos;")
                .replace("\"", "&quot;");
    }

    // Replaces control characters with spaces and trims the result if any were found
    public static String cleanXmlText(String str) {
        // Null maps to "" here, so escapeXml(cleanXmlText(x)) never appends the text "null" for a
        // missing value.
        if (TextUtils.isEmpty(str)) return "";
        char[] charArray = str.toCharArray();
        boolean change = false;
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            // The range 0x01 to 0x1F covers tab, newline and carriage return but not NUL. For
            // example, "A\tB\n" becomes "A B " and is then trimmed to "A B".
            if (c > 0x0000 && c < 0x0020) {
                change = true;
                charArray[i] = ' ';
            }
        }
        String finalStr = str;
        // Trimming happens only after a replacement, so "  a  " with no control characters is
        // returned untouched.
        if (change)
            finalStr = new String(charArray).trim();
        return finalStr;
    }

    /**
     * lpPlayHeader must be non-null because it is dereferenced at once. startIndex and realIndex
     * are written only when positive.
     */
    public static String buildPlayListXml(LPPlayHeader lpPlayHeader, List<LPPlayItem> lpPlayItemList,
                                          LPAccount currentUser, int startIndex, int realIndex) {
        // A header that has a search URL but no items still yields a document, with TrackNumber 0
        // and no Tracks element.
        if (TextUtils.isEmpty(lpPlayHeader.getSearchUrl()) && (lpPlayItemList == null || lpPlayItemList.isEmpty()))
            return "";
        // The user id is inserted without cleaning or escaping.
        String currentLoginUserName = currentUser != null ? currentUser.getUserId() : "";
        StringBuilder didxPlayListDocument = new StringBuilder();
        didxPlayListDocument.append("<?xml version=\"1.0\" ?>")
                .append("<PlayList>");
        //play list name
        didxPlayListDocument.append("<ListName>")
                .append(DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(lpPlayHeader.getHeadTitle())))
                .append("</ListName>");

        //play list information
        didxPlayListDocument.append("<ListInfo>")
                //play list information - source
                .append("<SourceName>")
                .append(DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(lpPlayHeader.getMediaSource())))
                .append("</SourceName>")
                //play list information - search url
                .append("<SearchUrl>")
                .append(DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(lpPlayHeader.getSearchUrl())))
                .append("</SearchUrl>")
                //play list information - number of tracks
                .append("<TrackNumber>")
                .append(lpPlayItemList == null ? 0 : lpPlayItemList.size())
                .append("</TrackNumber>")
                //play list information - user id
                .append("<Login_username>")
                .append(currentLoginUserName)
                .append("</Login_username>");
        // Exactly one quality element is written, and requestQuality takes precedence whenever it
        // is non-empty.
        if (TextUtils.isEmpty(lpPlayHeader.getRequestQuality())) {
            didxPlayListDocument.append("<Quality>").append(lpPlayHeader.getQuality()).append("</Quality>");
        } else {
            didxPlayListDocument.append("<requestQuality>").append(lpPlayHeader.getRequestQuality()).append("</requestQuality>");
        }
        // StartPlayIndex also needs a stream capability whose version VersionComparator rates at
        // least "1.2". The null check runs first, so a missing capability just omits the element.
        if (startIndex > 0 && lpPlayHeader.getStreamCapability() != null
                && new VersionComparator(lpPlayHeader.getStreamCapability().getVersion()).isAtLeast("1.2")) {
            didxPlayListDocument.append("<StartPlayIndex>")
                    .append(startIndex)
                    .append("</StartPlayIndex>");
        }
        if (realIndex > 0) {
            didxPlayListDocument.append("<RealIndex>")
                    .append(realIndex)
                    .append("</RealIndex>");
        }
        didxPlayListDocument.append("</ListInfo>");

        //play list tracks
        if (lpPlayItemList != null && !lpPlayItemList.isEmpty()) {
            didxPlayListDocument.append("<Tracks>");
            // TrackNumber counts null entries, and element names use i + 1, so the list [a, null,
            // b] yields Track1 and Track3 under a TrackNumber of 3.
            for (int i = 0; i < lpPlayItemList.size(); i++) {
                LPPlayItem lpPlayItem = lpPlayItemList.get(i);
                if (lpPlayItem == null) {
                    continue;
                }
                // Each track has its own builder, so supplementXml is handed only this track's
                // fragment.
                StringBuilder trackDocument = new StringBuilder();
                trackDocument.append("<Track").append(i + 1).append(">")
                        .append("<Source>").append(DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(lpPlayHeader.getMediaSource()))).append("</Source>")
                        .append("<Id>").append(lpPlayItem.getTrackId()).append("</Id>")
                        .append("<URL>").append(DidlXmlUtils.escapeXml(DidlXmlUtils.cleanXmlText(lpPlayItem.getTrackUrl()))).append("</URL>");

                //source specific part
                lpPlayItem.supplementXml(trackDocument);

                //metadata
                trackDocument.append("<Metadata>");
                // If metadata building fails, the track keeps an empty Metadata element instead of
                // the whole playlist failing.
                try {
                    trackDocument.append(buildMetadata(lpPlayHeader, lpPlayItem));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackDocument.append("");
                }
                trackDocument.append("</Metadata>");
                trackDocument.append("</Track").append(i + 1).append(">");
                didxPlayListDocument.append(trackDocument);
            }
            didxPlayListDocument.append("</Tracks>");
        }
        didxPlayListDocument.append("</PlayList>");
        return didxPlayListDocument.toString();
    }

    /**
     * Returns "" for a null item. The whole DIDL document is escaped at the end so it can be
     * carried as text. Field values therefore end up escaped twice, e.g. "A&B" becomes
     * "A&amp;amp;B".
     */
    public static String buildDidlItem(String currentLoginUserName, LPPlayItem lpPlayItem) {
        String xml = "";
        if (lpPlayItem == null) {
            return xml;
        }
        xml += "<DIDL-Lite ";
        xml += "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ";
        xml += "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        xml += "xmlns:song=\"www.legacy-vendor.example/song/\" ";
        xml += "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        xml += "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        xml += "<item> ";
        xml += "<song:bitrate>0</song:bitrate> ";
        // Ids here are added raw, so the final pass escapes them only once, while the cleaned
        // fields below are escaped twice.
        xml += "<song:id>" + lpPlayItem.getTrackId() + "</song:id>";
        xml += "<song:singerid>0</song:singerid>";
        xml += "<song:albumid>" + lpPlayItem.getAlbumId() + "</song:albumid>";

        // A duration of exactly 1 is written as "0", and any other value as its decimal text, e.g.
        // 240 gives "240".
        String duration = lpPlayItem.getTrackDuration() != 1 ? "" + lpPlayItem.getTrackDuration() : "0";
        xml += "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"" + duration + "\">" + escapeXml(cleanXmlText(lpPlayItem.getTrackUrl())) + "</res>";

        xml += "<dc:title>" + escapeXml(cleanXmlText(lpPlayItem.getTrackName())) + "</dc:title> ";
        xml += "<upnp:artist>" + escapeXml(cleanXmlText(lpPlayItem.getTrackArtist())) + "</upnp:artist> ";
        xml += "<upnp:creator>" + escapeXml(cleanXmlText(currentLoginUserName)) + "</upnp:creator> ";
        xml += "<upnp:album>" + escapeXml(cleanXmlText(lpPlayItem.getAlbumName())) + "</upnp:album> ";
        xml += "<upnp:albumArtURI>" + escapeXml(cleanXmlText(lpPlayItem.getTrackImage() != null ? lpPlayItem.getTrackImage() : "")) + "</upnp:albumArtURI> ";

        xml += "</item> ";
        xml += "</DIDL-Lite> ";
        xml = escapeXml(xml);
        return xml;
    }

    /**
     * Returns "" if either argument is null. Unlike buildDidlItem, it cleans and escapes the ids,
     * writes the duration unchanged, and adds no creator element.
     */
    public static String buildMetadata(LPPlayHeader lpPlayHeader, LPPlayItem item) {
        if (lpPlayHeader == null || item == null) {
            return "";
        }
        String xml = "";

        xml += "<DIDL-Lite ";
        xml += "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ";
        xml += "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        xml += "xmlns:song=\"www.audio-vendor.example/song/\" ";
        xml += "xmlns:custom=\"www.audio-vendor.example/custom/\" ";
        xml += "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        xml += "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        // The header id gets no per-field escaping, so it is escaped once, by the final pass.
        xml += "<item id=\"" + lpPlayHeader.getHeadId() + "\"> ";

        xml += "<song:id>" + escapeXml(cleanXmlText(item.getTrackId())) + "</song:id>";
        xml += "<song:singerid>" + escapeXml(cleanXmlText(item.getArtistId())) + "</song:singerid>";
        xml += "<song:albumid>" + escapeXml(cleanXmlText(item.getAlbumId())) + "</song:albumid>";

        String duration = item.getTrackDuration() + "";
        xml += "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"" + duration + "\">" + escapeXml(cleanXmlText(item.getTrackUrl())) + "</res>";

        xml += "<dc:title>" + escapeXml(cleanXmlText(item.getTrackName())) + "</dc:title> ";
        xml += "<upnp:artist>" + escapeXml(cleanXmlText(item.getTrackArtist())) + "</upnp:artist> ";
        xml += "<upnp:album>" + escapeXml(cleanXmlText(item.getAlbumName())) + "</upnp:album> ";
        xml += "<upnp:albumArtURI>" + escapeXml(cleanXmlText(item.getTrackImage())) + "</upnp:albumArtURI> ";

        xml += "</item> ";
        xml += "</DIDL-Lite> ";

        // Escaping the whole document turns its markup into character data, e.g. "<dc:title>"
        // becomes "&lt;dc:title&gt;", so the Metadata element in buildPlayListXml holds text, not
        // child elements.
        xml = escapeXml(xml);
        return xml;
    }
}
