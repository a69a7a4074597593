/*
 * Feeds one fixed DIDL-Lite item to XmlAlbumInfo.convert2AlbumInfo and checks each AlbumInfo field
 * it fills. It then parses an entity-escaped copy and round-trips the result through convert2Xml
 * and back. Finally, it checks that empty or cut-off input gives empty strings instead of failing.
 */
package org.teleal.cling.support.playqueue.callback.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.model.AlbumInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speaker's TrackMetaData (DIDL-Lite) becomes the track shown in the play view. */
@RunWith(RobolectricTestRunner.class)
public class XmlAlbumInfoTest {

    /**
     * The res URL holds "&amp;", which must come back as '&', while the title keeps a literal '&'
     * inside CDATA. The song: elements supply the real song id, album id, sample rate, bitrate and
     * quality.
     */
    private static final String DIDL = "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
            + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:song=\"x\">"
            + "<item id=\"42\"><song:id>777</song:id><song:albumid>12</song:albumid>"
            + "<song:rate_hz>44100</song:rate_hz><song:format_s>16</song:format_s><song:bitrate>1411</song:bitrate>"
            + "<song:quality>2</song:quality>"
            + "<res protocolInfo=\"http-get:*:audio/flac:*\" duration=\"0:03:25.000\">http://127.0.0.1/t.flac?a=1&amp;b=2</res>"
            + "<dc:title><![CDATA[Rock & Roll]]></dc:title><upnp:artist>Band</upnp:artist>"
            + "<upnp:album>Album</upnp:album><upnp:albumArtURI>http://127.0.0.1/c.jpg</upnp:albumArtURI>"
            + "<upnp:class>object.item.audioItem.musicTrack</upnp:class></item></DIDL-Lite>";

    @Test
    public void parsesTheSpeakersMetadata() {
        AlbumInfo info = XmlAlbumInfo.convert2AlbumInfo(DIDL);
        assertEquals("Rock & Roll", info.title);
        assertEquals("Band", info.artist);
        assertEquals("Album", info.album);
        assertEquals("http://127.0.0.1/c.jpg", info.albumArtURI);
        assertEquals("http://127.0.0.1/t.flac?a=1&b=2", info.playUri);
        // The res duration "0:03:25.000" gives 3 × 60 + 25 = 205 seconds.
        assertEquals(205, info.duration);
        assertEquals("42", info.id);
        // The item's id attribute gives id "42", while getRealSongId returns the song:id text
        // "777".
        assertEquals("777", info.getRealSongId());
        assertEquals(12, info.album_id);
        assertEquals("44100", info.rate_hz);
        assertEquals("1411", info.bitrate_s);
        assertEquals(2, info.quality);
        assertFalse(info.isRadio);
    }

    @Test
    public void escapedMetadataAndRoundTrip() {
        // escapeXml entity-encodes the whole document, and convert2AlbumInfo still reads the
        // fields out of it.
        AlbumInfo info = XmlAlbumInfo.convert2AlbumInfo(XmlAlbumInfo.escapeXml(DIDL));
        assertEquals("Band", info.artist);
        String xml = XmlAlbumInfo.convert2Xml(info, true);
        // With true, convert2Xml returns escaped XML, which the next line parses again.
        assertTrue(xml.startsWith("&lt;DIDL-Lite"));
        AlbumInfo back = XmlAlbumInfo.convert2AlbumInfo(xml);
        assertEquals("Rock & Roll", back.title);
        assertEquals(205, back.duration);
        assertEquals("777", back.getRealSongId());
        assertTrue(back.isRadio);
    }

    @Test
    public void emptyOrBrokenInputGivesDefaults() {
        // Empty input gives an empty title rather than null.
        assertEquals("", XmlAlbumInfo.convert2AlbumInfo("").title);
        // The input ends after the artist tag opens: the title is still read, and the artist falls
        // back to "".
        AlbumInfo cut = XmlAlbumInfo.convert2AlbumInfo("<DIDL-Lite><item><dc:title>A</dc:title><upnp:artist>B");
        assertEquals("A", cut.title);
        assertEquals("", cut.artist);
    }
}
