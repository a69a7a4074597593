/*
 * Each list parser walks its JSONArray, skips JSON null entries and hands every object to the
 * matching single-item parser. The single-item parsers read plain fields with opt calls and
 * descend into a nested object or array only when isNull says it is present, so a missing key and
 * an explicit null both leave that field unset. Nested kinds reuse the same parsers: tracks hold
 * an artist and an album, albums hold an artist and tracks, and posts hold albums, playlists and
 * further posts. Genres and tags recurse into themselves. Every call builds fresh models.
 */
package rhapsody;

import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Content;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Images;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tags;
import com.galsaza.model.rhapsody.Tracks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the catalogue service's JSON (v1 API) into its models. A missing key leaves the field at
 * its default; a key of the wrong kind throws JSONException, which the requests report as a
 * failure. Lists skip null entries.
 */
public class JsonParser {

    public static List<Tracks> parseTracks(JSONArray array) throws JSONException {
        List<Tracks> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An entry that is present but is not an object makes getJSONObject throw, which
            // aborts the whole list rather than skipping that entry.
            if (!array.isNull(i)) {
                list.add(parseTrack(array.getJSONObject(i)));
            }
        }
        return list;
    }

    public static Tracks parseTrack(JSONObject object) throws JSONException {
        Tracks track = new Tracks();
        // A missing id or name becomes an empty string.
        track.id = object.optString("id");
        track.name = object.optString("name");
        track.disc = object.optString("disc");
        // The fallback is read first, so {"playbackSeconds":215} gives 215,
        // {"duration":200,"playbackSeconds":215} gives 200, and with neither key the duration is
        // 0.
        track.duration = object.optInt("duration", object.optInt("playbackSeconds"));
        // isNull is true both for a missing key and for an explicit null, so either case leaves
        // artist unset; any other non-object value throws.
        if (!object.isNull("artist")) {
            track.artist = parseArtist(object.getJSONObject("artist"));
        }
        if (!object.isNull("album")) {
            track.album = parseAlbum(object.getJSONObject("album"));
        }
        return track;
    }

    public static List<Album> parseAlbums(JSONArray array) throws JSONException {
        List<Album> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                list.add(parseAlbum(array.getJSONObject(i)));
            }
        }
        return list;
    }

    public static Album parseAlbum(JSONObject object) throws JSONException {
        Album album = new Album();
        album.id = object.optString("id");
        album.name = object.optString("name");
        album.label = object.optString("label");
        // A missing release value reads as 0.
        album.released = object.optLong("released");
        album.discCount = object.optString("discCount");
        if (!object.isNull("artist")) {
            album.artist = parseArtist(object.getJSONObject("artist"));
        }
        // Album tags are kept as bare strings in a Tags holder, unlike playlist tags, which go
        // through parseTags and become full Tag objects.
        if (!object.isNull("tags")) {
            JSONArray names = object.getJSONArray("tags");
            Tags tags = new Tags();
            for (int i = 0; i < names.length(); i++) {
                tags.tags.add(names.getString(i));
            }
            album.tags = tags;
        }
        // Only the large image is read; any other sizes in the object are ignored.
        if (!object.isNull("images")) {
            album.images = parseImages(object.getJSONObject("images"));
        }
        if (!object.isNull("tracks")) {
            // parseTracks calls back into parseTrack, which calls parseAlbum again if a track
            // nests its own album; the recursion ends where the JSON stops nesting.
            album.tracks = parseTracks(object.getJSONArray("tracks"));
        }
        return album;
    }

    public static List<Artist> parseArtists(JSONArray array) throws JSONException {
        List<Artist> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                list.add(parseArtist(array.getJSONObject(i)));
            }
        }
        return list;
    }

    public static Artist parseArtist(JSONObject object) throws JSONException {
        Artist artist = new Artist();
        artist.id = object.optString("id");
        artist.name = object.optString("name");
        // An artist's genre goes through parseGenre, so its subgenres are read as well.
        if (!object.isNull("genre")) {
            artist.genre = parseGenre(object.getJSONObject("genre"));
        }
        return artist;
    }

    public static SimilarArtist parseSimilarArtist(JSONObject object) throws JSONException {
        SimilarArtist similar = new SimilarArtist();
        // Each of the four groups is optional and read on its own, so a missing group stays unset
        // rather than becoming an empty list.
        if (!object.isNull("contemporaries")) {
            similar.contemporaries = parseArtists(object.getJSONArray("contemporaries"));
        }
        if (!object.isNull("followers")) {
            similar.followers = parseArtists(object.getJSONArray("followers"));
        }
        if (!object.isNull("influencers")) {
            similar.influencers = parseArtists(object.getJSONArray("influencers"));
        }
        if (!object.isNull("related")) {
            similar.related = parseArtists(object.getJSONArray("related"));
        }
        return similar;
    }

    public static Genre parseGenre(JSONObject object) throws JSONException {
        Genre genre = new Genre();
        genre.id = object.optString("id");
        genre.name = object.optString("name");
        // Subgenres recurse through parseGenre itself, so a tree of any depth is read in array
        // order, with null entries skipped as in the list parsers.
        if (!object.isNull("subgenres")) {
            JSONArray array = object.getJSONArray("subgenres");
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    genre.subgenres.add(parseGenre(array.getJSONObject(i)));
                }
            }
        }
        return genre;
    }

    public static List<Tag> parseTags(JSONArray array) throws JSONException {
        List<Tag> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                list.add(parseTag(array.getJSONObject(i)));
            }
        }
        return list;
    }

    private static Tag parseTag(JSONObject object) throws JSONException {
        Tag tag = new Tag();
        tag.id = object.optString("id");
        tag.name = object.optString("name");
        // Children recurse through parseTags, which builds a tree in which each level carries its
        // own genres.
        if (!object.isNull("children")) {
            tag.children = parseTags(object.getJSONArray("children"));
        }
        if (!object.isNull("genres")) {
            JSONArray array = object.getJSONArray("genres");
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    tag.genres.add(parseGenre(array.getJSONObject(i)));
                }
            }
        }
        return tag;
    }

    public static List<Playlists> parsePlaylists(JSONArray array) throws JSONException {
        List<Playlists> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                list.add(parsePlaylist(array.getJSONObject(i)));
            }
        }
        return list;
    }

    public static Playlists parsePlaylist(JSONObject object) throws JSONException {
        Playlists playlist = new Playlists();
        playlist.id = object.optString("id");
        playlist.name = object.optString("name");
        playlist.description = object.optString("description");
        // The counts are kept as text, with "0" for a missing key; a number such as 1200 comes
        // back as "1200".
        playlist.numberOfFollowers = object.optString("numberOfFollowers", "0");
        playlist.numberOfTracks = object.optString("numberOfTracks", "0");
        if (!object.isNull("tags")) {
            playlist.tags = parseTags(object.getJSONArray("tags"));
        }
        return playlist;
    }

    public static List<Station> parseStations(JSONArray array) throws JSONException {
        List<Station> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                // Stations are built inline rather than through a single-station parser, and the
                // same null-skip and wrong-kind rules apply.
                JSONObject object = array.getJSONObject(i);
                Station station = new Station();
                station.id = object.optString("id");
                station.name = object.optString("name");
                // artists is read with optString, so it is kept as text whatever JSON form it has.
                station.artists = object.optString("artists");
                if (!object.isNull("images")) {
                    station.images = parseImages(object.getJSONObject("images"));
                }
                list.add(station);
            }
        }
        return list;
    }

    public static List<Posts> parsePosts(JSONArray array) throws JSONException {
        List<Posts> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                list.add(parsePost(array.getJSONObject(i)));
            }
        }
        return list;
    }

    public static Posts parsePost(JSONObject object) throws JSONException {
        Posts post = new Posts();
        post.id = object.optString("id");
        post.name = object.optString("name");
        // The date is read as a long, with 0 for a missing value.
        post.date = object.optLong("date");
        post.image = object.optString("image");
        if (!object.isNull("content")) {
            // Each content block keeps only its text and media type, in the order the array gives
            // them.
            JSONArray array = object.getJSONArray("content");
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    JSONObject block = array.getJSONObject(i);
                    Content content = new Content();
                    content.content = block.optString("content");
                    content.mediaType = block.optString("mediaType");
                    post.content.add(content);
                }
            }
        }
        if (!object.isNull("albums")) {
            post.albums = parseAlbums(object.getJSONArray("albums"));
        }
        if (!object.isNull("playlists")) {
            post.playlists = parsePlaylists(object.getJSONArray("playlists"));
        }
        // Related posts recurse through parsePosts, so they are full posts with their own content,
        // albums, playlists and related posts.
        if (!object.isNull("related")) {
            post.related = parsePosts(object.getJSONArray("related"));
        }
        return post;
    }

    /**
     * This helper declares no JSONException because optString cannot fail; a missing large image
     * simply becomes an empty string.
     */
    private static Images parseImages(JSONObject object) {
        Images images = new Images();
        images.large = object.optString("large");
        return images;
    }
}
