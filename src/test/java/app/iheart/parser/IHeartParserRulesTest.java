/*
 * Feeds hand-written JSON arrays to IHeartParser's static parse methods and checks the lists they
 * return. Each list has its own rule for a bad element. Search lists skip it, and genre lists
 * return null for the whole answer. Episode, favourite and recommendation lists stop at it and
 * keep only what came before. Image URLs are built from an id under a catalogue path chosen by the
 * entry's kind: artist id 7 gives .../catalog/artist/7/?ops=fit(360,360), and a live station id 5
 * gives .../catalog/live/5/....
 */
package app.iheart.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.jalsalin.model.ArtistItem;
import app.jalsalin.model.EpisodeItem;
import app.jalsalin.model.FavoriteItem;
import app.jalsalin.model.ForYouItem;
import app.jalsalin.model.PlayItemData;
import app.jalsalin.model.RecentStation;
import app.jalsalin.model.SearchStationItem;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules by which the radio/podcast service's answers become the pages' lists: empty
 * answers, bad elements (skipped, whole list dropped, or the list cut short, per list), the station
 * kind a recent entry is played as, and which streams a recommendation keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class IHeartParserRulesTest {

    /**
     * Wraps org.json parsing so each test can write its answer inline. Malformed text throws and
     * fails the test.
     */
    private static JSONArray array(String json) throws Exception {
        return new JSONArray(json);
    }

    @Test
    public void emptyOrMissingAnswerGivesNoList() throws Exception {
        // A missing answer and an empty array both give null, never an empty list.
        assertNull(IHeartParser.parseSearchArtists(null));
        assertNull(IHeartParser.parseEpisodeList(array("[]")));
        assertNull(IHeartParser.buildFeatString(array("[]")));
    }

    @Test
    public void searchSkipsANonObjectEntryAndBuildsTheArtistImage() throws Exception {
        List<ArtistItem> artists = IHeartParser.parseSearchArtists(array("[\"oops\", {\"artistId\":\"7\",\"artistName\":\"Ana\"}]"));
        assertEquals(1, artists.size());
        assertEquals("Ana", artists.get(0).artistName);
        // The image URL is built from artistId, scaled to fit 360x360. The string "oops" before
        // this entry was skipped, not counted.
        assertEquals("https://iscale.iheart.com/catalog/artist/7/?ops=fit(360,360)", artists.get(0).imageUrl);

        List<SearchStationItem> stations = IHeartParser.parseSearchStations(
                array("[{\"id\":\"5\",\"newlogo\":\"a.png\"}, {\"newlogo\":\"b.png\"}]"));
        assertEquals("https://iscale.iheart.com/catalog/live/5/?ops=fit(360,360)", stations.get(0).imageUrl);
        // Without an id there is no catalogue URL to build, so the station's own newlogo value is
        // used unchanged.
        assertEquals("a station without an id keeps its logo", "b.png", stations.get(1).imageUrl);
    }

    @Test
    public void genreListsDropWhollyOnABadEntryAndSortByName() throws Exception {
        // The bare number 5 makes the whole result null, even though the entry before it is valid.
        assertNull(IHeartParser.parseLiveRadioGenres(array("[{\"id\":\"1\",\"name\":\"Rock\"}, 5]")));
        List<PlayItemData> genres = IHeartParser.parseLiveRadioGenres(array("[{\"id\":\"1\",\"name\":\"Rock\"},{\"id\":\"2\",\"name\":\"Jazz\"}]"));
        // Sorted by name: "Jazz" comes first although it was given second. The genre name is
        // stored in the artist field.
        assertEquals("Jazz", genres.get(0).artist);
        assertEquals("Rock", genres.get(1).artist);
    }

    @Test
    public void episodesAndFavouritesKeepWhatCameBeforeABadEntry() throws Exception {
        List<EpisodeItem> episodes = IHeartParser.parseEpisodeList(array("[{\"id\":\"e1\",\"title\":\"One\",\"duration\":125}, \"bad\", {\"id\":\"e3\"}]"));
        // Parsing stops at "bad", the second element. The later {"id":"e3"} is never read, even
        // though it is an object.
        assertEquals(1, episodes.size());
        // The JSON duration 125 is kept unchanged as durationSeconds.
        assertEquals(125, episodes.get(0).durationSeconds);

        // A favourite's name may come as the text "null"; any type but CR/CT is a live station.
        List<FavoriteItem> favourites = IHeartParser.parseFavoriteStations(array(
                "[{\"id\":\"9\",\"name\":\"null\",\"type\":\"LR\"}, 7, {\"id\":\"10\"}]"));
        assertEquals(1, favourites.size());
        // The literal text "null" as a name becomes the empty string.
        assertEquals("", favourites.get(0).name);
        // Type "LR" is neither CR nor CT, so the live image path is used. The number 7 ends the
        // list, so {"id":"10"} is dropped.
        assertEquals("https://iscale.iheart.com/catalog/live/9/?ops=fit(360,360)", favourites.get(0).imageUrl);
    }

    @Test
    public void recentEntryKindDecidesStationTypeAndImageKey() throws Exception {
        List<RecentStation> recents = IHeartParser.parseRecentStations(array("["
                + "{\"id\":\"1\",\"radioType\":\"LIVE\",\"seedId\":\"s1\"},"
                + "{\"id\":\"2\",\"radioType\":\"talk_show\",\"seedId\":\"s2\"},"
                + "{\"id\":\"3\",\"radioType\":\"artist\",\"seedId\":\"s3\"},"
                + "{\"id\":\"4\",\"radioType\":\"unknown\",\"seedId\":\"s4\"}]"));
        // radioType decides the kind. "LIVE" gives LR with a live image keyed by id, "talk_show"
        // gives CT with a show image keyed by seedId (s2), "artist" gives CR, and an unknown type
        // gives "".
        assertEquals("LR", recents.get(0).stationType);
        assertEquals("https://iscale.iheart.com/catalog/live/1/?ops=fit(360,360)", recents.get(0).imageUrl);
        assertEquals("CT", recents.get(1).stationType);
        assertEquals("https://iscale.iheart.com/catalog/show/s2/?ops=fit(360,360)", recents.get(1).imageUrl);
        assertEquals("CR", recents.get(2).stationType);
        assertEquals("", recents.get(3).stationType);
    }

    @Test
    public void recommendationKeepsOnlyKnownStreamsAndStopsAtABadContent() throws Exception {
        List<ForYouItem> items = IHeartParser.parseForYouList(array("["
                + "{\"contentId\":\"42\",\"type\":\"LR\",\"subType\":\"LIVE\",\"content\":{\"streams\":"
                + "{\"hls_stream\":\"http://127.0.0.1:9/h.m3u8\",\"pls_stream\":\"x\"},\"link\":\"l\"}},"
                + "{\"contentId\":\"43\",\"content\":\"not an object\"},"
                + "{\"contentId\":\"44\"}]"));
        // Entry 43, whose content is a string, ends the list, so entry 44 is never reached.
        assertEquals(1, items.size());
        Map<String, String> streams = items.get(0).streams;
        // Of the two streams, only hls_stream is kept. pls_stream is dropped.
        assertEquals(1, streams.size());
        assertEquals("http://127.0.0.1:9/h.m3u8", streams.get("hls_stream"));
        assertEquals("https://iscale.iheart.com/catalog/live/42/?ops=fit(360,360)", items.get(0).imageUrl);
    }
}
