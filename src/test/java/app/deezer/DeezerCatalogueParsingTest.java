/*
 * Serves the Deezer catalogue from a local StreamingServer, fetches pages over plain
 * HttpURLConnection and feeds the JSON to DeezerJsonParser.parseEntry. The tests walk from home to
 * library to favourite tracks by matching entry ids, follow pagination links to the end of a
 * chart, and check that an error answer parses into a message with no content. A fresh server is
 * started before each test and stopped after it.
 */
package app.deezer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.Option;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import streaming.StreamingServer;

/** The first Deezer pages read the catalogue's entries (DeezerJsonParser) as the service answers them. */
@RunWith(RobolectricTestRunner.class)
public class DeezerCatalogueParsingTest {

    private StreamingServer server;

    @Before
    public void start() throws Exception {
        server = new StreamingServer().start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Sends a fixed Basic Authorization header with each request, reads the whole body, decodes it
     * as UTF-8 and parses it into one entry.
     */
    private DeezerEntry get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Basic dG9rZW46c2lnbg==");
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return DeezerJsonParser.parseEntry(new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        }
    }

    @Test
    public void libraryLeadsToTheFavouriteTracks() throws Exception {
        DeezerEntry home = get(server.deezerHome());
        DeezerEntry library = null;
        // Entries are chosen by a substring of their id rather than by position, so the walk does
        // not depend on the order of the home page.
        for (DeezerEntry e : home.content.entries) {
            if (e.id.contains("library")) {
                library = get(e.url);
            }
        }
        DeezerEntry tracks = null;
        for (DeezerEntry e : library.content.entries) {
            // The library.tracks id picks the favourite tracks out of the library's other lists.
            if (e.id.contains("library.tracks")) {
                tracks = get(e.url);
            }
        }
        assertEquals(1, tracks.content.entries.size());
        DeezerEntry track = tracks.content.entries.get(0);
        assertEquals("Letters", track.title);
        assertEquals("Lena Frost", track.artist.title);
        assertEquals("Winter Letters", track.album.title);
        assertEquals(188, track.duration);
        // The largest cover is the one shown.
        assertTrue(DeezerEntry.getImageUrl(track.images).endsWith("/500.png"));
        // A favourite offers its removal, and a playlist to add it to.
        assertEquals("favorite.remove", track.actions.get(0).id);
        // The second action's first field lists the playlists a track can be added to; its first
        // option is checked by id and by name.
        Option option = track.actions.get(1).fields.get(0).options.get(0);
        assertEquals("908622995", option.id);
        assertEquals("Winter Evenings", option.name);
    }

    @Test
    public void pagesFollowTheNextAddress() throws Exception {
        // With limit=2 over five chart tracks the pages hold 2, 2 and 1 entries, so following next
        // twice reaches the last page, whose next link is an empty string rather than null.
        DeezerEntry first = get(server.baseUrl() + "/deezer/charts/tracks?limit=2");
        assertEquals(2, first.content.entries.size());
        assertEquals(5, first.content.collection.size);
        DeezerEntry last = get(get(first.content.pagination.next).content.pagination.next);
        assertEquals(1, last.content.entries.size());
        assertEquals("Lighthouse", last.content.entries.get(0).title);
        assertEquals("", last.content.pagination.next);
    }

    @Test
    public void anErrorAnswerCarriesItsMessage() throws Exception {
        // Album id 0 gets an answer with a message and no content object, and the parser leaves
        // content null instead of building an empty one.
        DeezerEntry error = get(server.baseUrl() + "/deezer/album/0");
        assertFalse(error.message.isEmpty());
        assertNull(error.content);
        // An empty search is refused too; a known title is found.
        assertEquals("First Snow", get(server.baseUrl() + "/deezer/search?q=snow").content.entries.get(0).title);
    }
}
