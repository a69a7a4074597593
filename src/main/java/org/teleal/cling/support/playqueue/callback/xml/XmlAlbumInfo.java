/*
 * Reads DIDL-Lite with regular expressions rather than an XML parser, and writes an AlbumInfo back
 * as escaped DIDL-Lite. convert2AlbumInfo pulls each field by tag through text and decode. Every
 * convert2Xml variant ends in buildDidl, and escapeXml wraps its output once more so the document
 * can travel as the text of another XML argument. Durations go out through formatDuration as
 * H:MM:SS.000 and come back through parseDuration as seconds.
 */
package org.teleal.cling.support.playqueue.callback.xml;

import android.text.TextUtils;

import com.galsaza.model.AlbumInfo;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between a track's DIDL-Lite metadata (what the speaker reports in its TrackMetaData
 * and what the app sends with a queue or preset) and AlbumInfo. Parsing is by tag and tolerant:
 * the speaker's metadata may arrive XML-escaped, with CDATA sections, or cut short; missing tags
 * leave the defaults.
 */
public class XmlAlbumInfo {

    /**
     * Captures the value of the first id=" that follows inside the item start tag.
     */
    private static final Pattern ITEM_ID = Pattern.compile("<item\\s+[^>]*?id=\"([^\"]*)\"");
    /**
     * Group 1 holds the res attributes and is null when there are none. Group 2 holds the body,
     * which is the play URI. DOTALL lets the body span lines.
     */
    private static final Pattern RES = Pattern.compile("<res(\\s[^>]*)?>(.*?)</res>", Pattern.DOTALL);
    private static final Pattern DURATION = Pattern.compile("duration=\"([^\"]*)\"");

    private XmlAlbumInfo() {
    }

    /** The AlbumInfo described by a DIDL-Lite document; an empty AlbumInfo for empty input. */
    public static synchronized AlbumInfo convert2AlbumInfo(String xml) {
        // Each field set from text becomes "" when its tag is absent. Only playUri, duration and
        // id keep the AlbumInfo defaults when res or the item id is missing.
        AlbumInfo info = new AlbumInfo();
        if (TextUtils.isEmpty(xml)) {
            return info;
        }
        String doc = xml.trim();
        // Metadata nested in another reply arrives entity-escaped, and one unescape restores the
        // markup. A document escaped twice would still hold &lt; after this step and match no tag.
        if (doc.startsWith("&lt;")) {
            doc = unescapeXml(doc);
        }
        info.title = text(doc, "dc:title");
        info.artist = text(doc, "upnp:artist");
        info.album = text(doc, "upnp:album");
        info.albumArtURI = text(doc, "upnp:albumArtURI");
        info.creator = text(doc, "dc:creator");
        if (info.creator.isEmpty()) {
            info.creator = text(doc, "upnp:creator");
        }
        String upnpClass = text(doc, "upnp:class");
        // contains also accepts longer class names such as object.item.audioItem.audioBroadcast.
        info.isRadio = upnpClass.contains("audioBroadcast");
        info.isVideo = upnpClass.contains("videoItem");

        Matcher res = RES.matcher(doc);
        // Only the first res is read. A duration attribute of "0:03:25.000" becomes 205 seconds.
        if (res.find()) {
            info.playUri = decode(res.group(2));
            String attrs = res.group(1);
            if (attrs != null) {
                Matcher d = DURATION.matcher(attrs);
                if (d.find()) {
                    info.duration = parseDuration(d.group(1));
                }
            }
        }
        Matcher id = ITEM_ID.matcher(doc);
        if (id.find()) {
            info.id = decode(id.group(1));
        }

        // The song: tags are the ones buildDidl writes. The numeric copies go through parseLong,
        // so a non-numeric id leaves 0 there while the string field keeps the text.
        info.SongID = text(doc, "song:id");
        info.subid = text(doc, "song:subid");
        info.AlbumId = text(doc, "song:albumid");
        info.ArtistId = text(doc, "song:singerid");
        info.song_id = parseLong(info.SongID);
        info.album_id = parseLong(info.AlbumId);
        info.Singer_ID = parseLong(info.ArtistId);
        info.rate_hz = text(doc, "song:rate_hz");
        info.format_s = text(doc, "song:format_s");
        info.coding_f = text(doc, "song:coding_f");
        info.appDisplayName = text(doc, "song:appDisplayName");
        String bitrate = text(doc, "song:bitrate");
        info.bitrate_s = bitrate.isEmpty() ? "0" : bitrate;
        info.bitrate = (int) parseLong(bitrate);
        info.quality = (int) parseLong(text(doc, "song:quality"));
        info.actualQuality = text(doc, "song:actualQuality");
        String freemium = text(doc, "song:freemium");
        // Both "1" and "true" in any case count as freemium, and anything else counts as false.
        info.freemium = "1".equals(freemium) || "true".equalsIgnoreCase(freemium);
        info.originSource = text(doc, "song:originSource");
        info.Type_Description = text(doc, "song:description");
        info.isLive = text(doc, "song:live");
        info.behavior = com.galsaza.model.GuiBehavior.parse(text(doc, "song:guibehavior"));
        return info;
    }

    /** QPlay (QQ Music) metadata is DIDL-Lite too. */
    public static AlbumInfo convertQplayMeta2AlbumInfo(String xml) {
        // Reuses the synchronized parse and then marks the source.
        AlbumInfo info = convert2AlbumInfo(xml);
        info.sourceType = "QPlay";
        return info;
    }

    /** Escaped DIDL-Lite metadata of a track, as it goes into a queue's or preset's Metadata. */
    public static String convert2Xml(AlbumInfo info, boolean isRadio) {
        if (info == null) {
            return "";
        }
        // Each value is escaped in buildDidl and the whole document again here. A title "A&B" is
        // sent as "A&amp;amp;B", the transport unescape gives "A&amp;B", and text's decode returns
        // "A&B".
        return escapeXml(buildDidl(info, isRadio, false));
    }

    public static String convert2Xml(AlbumInfo info) {
        return convert2Xml(info, info != null && info.isRadio);
    }

    public static String convert2Xml(LPPlayItem item) {
        if (item == null) {
            return "";
        }
        // The radio flag comes from the play item, not from the converted AlbumInfo.
        return convert2Xml(AlbumInfo.convertFromItem(item), item.isRadio());
    }

    /** As convert2Xml, with the service's artist and album ids (Rhapsody/Napster tracks). */
    public static String convert2XmlRhapsody(AlbumInfo info, boolean isRadio) {
        if (info == null) {
            return "";
        }
        return escapeXml(buildDidl(info, isRadio, true));
    }

    /** Metadata of an Amazon Music (Prime) track. */
    public static String prime2Xml(LPPlayItem item) {
        return convert2Xml(item);
    }

    static String buildDidl(AlbumInfo info, boolean isRadio, boolean withServiceIds) {
        StringBuilder sb = new StringBuilder();
        sb.append("<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ")
                .append("xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ")
                .append("xmlns:song=\"www.audio-vendor.example/song/\" ")
                .append("xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\">");
        sb.append("<upnp:class>")
                .append(isRadio ? "object.item.audioItem.audioBroadcast" : "object.item.audioItem.musicTrack")
                .append("</upnp:class>");
        // A null id becomes an empty attribute, because cleanXmlText maps null to "".
        sb.append("<item id=\"").append(esc(info.id)).append("\">");
        sb.append("<song:id>").append(esc(info.getRealSongId())).append("</song:id>");
        if (!TextUtils.isEmpty(info.subid)) {
            sb.append("<song:subid>").append(esc(info.subid)).append("</song:subid>");
        }
        // The string ids win. A numeric id is used only when it is positive, so 0 leaves the
        // element empty.
        String albumId = !TextUtils.isEmpty(info.AlbumId) ? info.AlbumId : (info.album_id > 0 ? String.valueOf(info.album_id) : "");
        String artistId = !TextUtils.isEmpty(info.ArtistId) ? info.ArtistId : (info.Singer_ID > 0 ? String.valueOf(info.Singer_ID) : "");
        sb.append("<song:albumid>").append(withServiceIds || !albumId.isEmpty() ? esc(albumId) : "").append("</song:albumid>");
        sb.append("<song:singerid>").append(withServiceIds || !artistId.isEmpty() ? esc(artistId) : "").append("</song:singerid>");
        sb.append("<song:quality>").append(info.quality).append("</song:quality>");
        if (!TextUtils.isEmpty(info.originSource)) {
            sb.append("<song:originSource>").append(esc(info.originSource)).append("</song:originSource>");
        }
        // protocolInfo is fixed at audio/mpeg for every track; only the duration and the URI vary.
        sb.append("<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"")
                .append(formatDuration(info.duration)).append("\">")
                .append(esc(info.playUri)).append("</res>");
        sb.append("<dc:title>").append(esc(info.title)).append("</dc:title>");
        sb.append("<upnp:artist>").append(esc(info.artist)).append("</upnp:artist>");
        sb.append("<upnp:album>").append(esc(info.album)).append("</upnp:album>");
        sb.append("<dc:creator>").append(esc(info.creator)).append("</dc:creator>");
        sb.append("<upnp:albumArtURI>").append(esc(info.albumArtURI)).append("</upnp:albumArtURI>");
        sb.append("</item></DIDL-Lite>");
        return sb.toString();
    }

    /** "H:MM:SS" (the DIDL res duration) of a duration in seconds. */
    static String formatDuration(long seconds) {
        // Zero or negative seconds still give a well-formed value.
        if (seconds <= 0) {
            return "0:00:00.000";
        }
        // For example, 3725 seconds gives "1:02:05.000".
        return String.format(Locale.US, "%d:%02d:%02d.000", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** Seconds of a DIDL duration, "H:MM:SS(.mmm)" or "MM:SS"; a plain number counts as milliseconds. */
    static long parseDuration(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String v = value.trim();
        if (!v.contains(":")) {
            // "205000" and "205000.5" both give 205 seconds.
            return parseLong(v.contains(".") ? v.substring(0, v.indexOf('.')) : v) / 1000;
        }
        String[] parts = v.split(":");
        long total = 0;
        // Each part multiplies the running total by 60, so "1:02:05.500" gives 3725 and "03:25"
        // gives 205. Fractions are dropped, and a non-numeric part counts as 0.
        for (String part : parts) {
            String p = part.contains(".") ? part.substring(0, part.indexOf('.')) : part;
            total = total * 60 + parseLong(p);
        }
        return total;
    }

    private static String text(String doc, String tag) {
        // The pattern is compiled on each call. Requiring whitespace or > after the tag name keeps
        // dc:title from matching a longer tag name. The lazy match takes the first element.
        Pattern p = Pattern.compile("<" + Pattern.quote(tag) + "(\\s[^>]*)?>(.*?)</" + Pattern.quote(tag) + ">", Pattern.DOTALL);
        Matcher m = p.matcher(doc);
        if (!m.find()) {
            return "";
        }
        return decode(m.group(2)).trim();
    }

    private static String decode(String raw) {
        if (raw == null) {
            return "";
        }
        // CDATA markers are stripped rather than honoured, so their content is then unescaped like
        // ordinary text.
        String s = raw.replace("<![CDATA[", "").replace("]]>", "");
        return unescapeXml(s);
    }

    private static String esc(String s) {
        return escapeXml(cleanXmlText(s));
    }

    private static long parseLong(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, and overflow or a non-number yields 0.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String escapeXml(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // & must be replaced first, or the & of each entity just added would be escaped again.
        return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }

    static String unescapeXml(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
        return str.replace("&lt;", "<").replace("&gt;", ">").replace("&apos;", "'")
                .replace("&quot;", "\"").replace("&amp;", "&");
    }

    /** Control characters (U+0001..U+001F) become spaces. */
    private static String cleanXmlText(String str) {
        if (str == null) {
            return "";
        }
        char[] chars = str.toCharArray();
        boolean changed = false;
        for (int i = 0; i < chars.length; i++) {
            // NUL is left unchanged. Tab, newline and carriage return fall in this range and
            // become spaces.
            if (chars[i] > 0 && chars[i] < 0x20) {
                chars[i] = ' ';
                changed = true;
            }
        }
        // The text is trimmed only when some character was replaced.
        return changed ? new String(chars).trim() : str;
    }
}
