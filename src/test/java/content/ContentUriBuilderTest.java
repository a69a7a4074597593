/*
 * Builds the XML queue an alarm hands to the speaker and parses it back with the JDK DOM parser.
 * The test then compares element texts with the values that went in. The list name, search URL and
 * play URI contain '&', '<' or '>', so equal texts after parsing show that the builder escaped
 * them.
 */
package content;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.galsaza.model.AlbumInfo;

import alarm.AlarmContextParams;

/**
 * The queue an alarm plays from a streaming source: the speaker reads the list name,
 * source, search URL, account and tracks back out of it unchanged.
 */
public class ContentUriBuilderTest {

    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static String text(Document d, String tag) {
        // Only the first element with the tag is read. An absent tag gives null, so a missing
        // element fails as an assertEquals mismatch rather than a NullPointerException.
        return d.getElementsByTagName(tag).getLength() == 0 ? null : d.getElementsByTagName(tag).item(0).getTextContent();
    }

    @Test
    public void alarmQueueCarriesSourceAccountAndTracks() throws Exception {
        AlarmContextParams params = new AlarmContextParams("clock_1_Rock & Roll <live>", "Tidal", "https://api/x?a=1&b=2");
        params.useAccount = true;
        params.userName = "anna";
        AlbumInfo one = new AlbumInfo();
        one.playUri = "http://h/1.flac?x=1&y=2";
        one.sourceType = "Tidal";
        one.title = "One";
        AlbumInfo two = new AlbumInfo();
        two.playUri = "http://h/2.flac";
        two.title = "Two";

        // Two tracks go in: the first has a source type and a URL with a query string, the second
        // only a URL and a title.
        Document d = parse(ContentUriBuilder.buildTidalUri(params, Arrays.asList(one, two)));
        assertEquals("clock_1_Rock & Roll <live>", text(d, "ListName"));
        assertEquals("Tidal", text(d, "SourceName"));
        assertEquals("https://api/x?a=1&b=2", text(d, "SearchUrl"));
        assertEquals("anna", text(d, "Login_username"));
        assertEquals("2", text(d, "TrackNumber"));
        // The first URL element is track one's, so its '&' must come back unescaped.
        assertEquals("http://h/1.flac?x=1&y=2", text(d, "URL"));
        // Exactly one Track2 element shows that the second track got an entry of its own.
        assertEquals(1, d.getElementsByTagName("Track2").getLength());

        // the radio service plays its station from the search URL, under the account, with no tracks
        AlarmContextParams radio = new AlarmContextParams("clock_2_Morning", "jalsaLin", "https://radio/live/1");
        radio.userName = "ben";
        // buildIHeartUri takes no track list, so the queue is built from the params alone.
        Document r = parse(ContentUriBuilder.buildIHeartUri(radio));
        assertEquals("ben", text(r, "Login_username"));
        assertEquals("0", text(r, "TrackNumber"));
        // TrackNumber "0" together with no Tracks element means the queue has no track entries at
        // all.
        assertEquals(0, r.getElementsByTagName("Tracks").getLength());
    }
}
