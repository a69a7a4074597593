package veltabex;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexSelectedByTheMediaItem;
import com.galsaza.model.veltabex.VeltabexStreamingChartsItem;
import com.galsaza.model.veltabex.artist.SimilarArtistItem;
import com.galsaza.model.veltabex.playlist.TagsItem;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class VeltabexApi {

    public interface StringCallback {
        void onSuccess(String response);
        void onFailure(Throwable t);
    }

    public interface ItemsCallback {
        void onSuccess(List<VeltabexBaseItem> itemList);
        void onError(Throwable t, int errorType);
    }

    public interface BooleanCallback {
        void onResult(boolean result);
        void onError(Exception e);
    }

    /**
     * Requests the URL built by addTracksToPlaylistUrl and ignores the response body. On success
     * the callback always receives a null list. On failure it receives the fixed error type -1023.
     * A null callback is allowed.
     */
    public static void getPlaylists(String user_id, String playlist_id, final ItemsCallback callback) {
        String url = VeltabexUrls.addTracksToPlaylistUrl(user_id, playlist_id);
        loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onError(t, -1023);
                }
            }
        });
    }

    public static void checkStatus(String type, String id, final BooleanCallback callback) {
        String url = VeltabexUrls.favoriteStatusUrl(type, id);
        loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // The result is reported only when "status" is present and not JSON null. A
                // missing key, invalid JSON, or a value getBoolean cannot read all fall through to
                // onFailure below.
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.isNull("status")) {
                        if (callback != null) {
                            callback.onResult(json.getBoolean("status"));
                        }
                        return;
                    }
                } catch (Exception e) {
                }
                // This calls this listener's own onFailure, so a bad response and a transport
                // failure reach the caller the same way.
                onFailure(new Exception("error"));
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    // BooleanCallback.onError takes an Exception, so the Throwable is wrapped. A
                    // failure from a bad response therefore arrives wrapped twice.
                    callback.onError(new Exception(t));
                }
            }
        });
    }

    /**
     * Sends the request from createFavoriteUrl and, on success, first dispatches a Veltabex
     * notification of type 4. Observers are therefore notified before the caller's callback, which
     * always gets a null list. Failures report the fixed error type -1019.
     */
    public static void notifyChange(String type, String id, final ItemsCallback callback) {
        String url = VeltabexUrls.createFavoriteUrl(type, id);
        loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder()
                        .mediaSource("Veltabex")
                        .notificationType(4).build());
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onError(t, -1019);
                }
            }
        });
    }

    /**
     * Builds a local song list from an (id, name) entry. The key becomes the header type. The
     * value names the list and feeds the favorites search URL, which is always offset 0 with limit
     * 500. A null itemList throws, and null items are skipped.
     */
    private static LPPlayMusicList buildHeaderMusicList(Map.Entry<Integer, String> type, List<VeltabexBaseItem> itemList) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        playMusicList.setAccount(getVeltabexAccount());
        VeltabexPlayHeader lpPlayHeader = new VeltabexPlayHeader();

        // Key 5 gets a synthetic parent item whose localized name serves as both id and title. For
        // example, texts "Veltabex", "Favorites" and "Tracks" give "Veltabex favorites tracks". The
        // search URL below still uses the entry value, not this name. A null key throws on
        // unboxing.
        if (type.getKey() == 5) {

            VeltabexPlayItem fatherItem = new VeltabexPlayItem();
            // The lowercasing uses the default locale, so the name can differ between device
            // languages beyond the translation itself.
            String fatherItemName = ThemeUtils.getLocalizedText("veltabex_Veltabex") + " " + ThemeUtils.getLocalizedText("veltabex_Favorites").toLowerCase() + " " + ThemeUtils.getLocalizedText("veltabex_Tracks").toLowerCase();
            fatherItem.setTrackName(fatherItemName);
            fatherItem.setTrackId(fatherItemName);
            fatherItem.setFrom("from_favorite");
            fatherItem.setStepType(2);

            lpPlayHeader.setFatherPlayItem(fatherItem);
            lpPlayHeader.setHeadId(fatherItemName);
            lpPlayHeader.setHeadTitle(fatherItemName);
        }else{
            lpPlayHeader.setHeadId(type.getValue());
            lpPlayHeader.setHeadTitle(type.getValue());
        }

        lpPlayHeader.setMediaSource("Veltabex");
        lpPlayHeader.setMediaType("SONGLIST-LOCAL");
        lpPlayHeader.setSearchUrl(VeltabexUrls.userFavoritesUrl(type.getValue(), 0, 500));

        lpPlayHeader.setHeadType(type.getKey());

        playMusicList.setHeader(lpPlayHeader);
        List musicList = new ArrayList<>();
        for (VeltabexBaseItem item : itemList) {
            if (item != null) {
                musicList.add(item.covert2PlayItem());
            }
        }
        playMusicList.setList(musicList);
        return playMusicList;
    }

    /**
     * The header is fixed: id and title are the unlocalized "Playlists", the type is 1, and the
     * search URL is the user playlists URL. A null list throws, and null items are skipped.
     */
    private static LPPlayMusicList buildPlaylistsMusicList(List<VeltabexBaseItem> playList) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        playMusicList.setAccount(getVeltabexAccount());
        LPPlayHeader lpPlayHeader = new VeltabexPlayHeader();

        String key = "Playlists";
        lpPlayHeader.setHeadId(key);
        lpPlayHeader.setHeadTitle(key);
        lpPlayHeader.setMediaSource("Veltabex");
        lpPlayHeader.setMediaType("SONGLIST-LOCAL");
        lpPlayHeader.setSearchUrl(VeltabexUrls.userPlaylistsUrl());
        lpPlayHeader.setHeadType(1);

        playMusicList.setHeader(lpPlayHeader);
        List musicList = new ArrayList<>();
        for (VeltabexBaseItem item : playList) {
            if (item != null) {
                musicList.add(item.covert2PlayItem());
            }
        }
        playMusicList.setList(musicList);
        return playMusicList;
    }

    /**
     * Returns null both for null input and for any read error. A field stays unset when its key is
     * missing or JSON null, because isNull is true in both cases.
     */
    private static TagsItem parseTag(JSONObject object) {
        if (object == null) {
            return null;
        }
        TagsItem tag = new TagsItem();
        try {
            if (!object.isNull("featured_tag_id")) {
                tag.featured_tag_id = object.getString("featured_tag_id");
            }
            if (!object.isNull("color")) {
                tag.color = object.getString("color");
            }

            if (!object.isNull("name_json")) {
                tag.name_json = object.getString("name_json");
            }

            if (!object.isNull("genre_id")) {
                tag.genre_id = object.getString("genre_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return tag;
    }

    /**
     * Never returns null: null input yields an empty item. Any read error is printed and
     * swallowed, and the partly filled item is returned. Fields read before the failing key keep
     * their values, and all later ones stay at their defaults, so the order of reads decides what
     * survives.
     */
    private static VeltabexBaseItem parseSelectedByTheMedia(JSONObject object) {
        VeltabexSelectedByTheMediaItem item = new VeltabexSelectedByTheMediaItem();

        if (object == null) {
            return item;
        }

        try {
            if (!object.isNull("tracks_count")) {
                item.tracks_count = object.getInt("tracks_count");
            }

            if (!object.isNull("genre")) {
                // getJSONObject throws when "genre" is present but not an object. That ends
                // parsing for every field after this point. The same applies to "image", "label"
                // and "artist".
                JSONObject genre = object.getJSONObject("genre");
                if (!genre.isNull("name")) {
                    item.genre_name = genre.getString("name");
                }
                if (!genre.isNull("id")) {
                    item.genre_id = genre.getInt("id");
                }
                if (!genre.isNull("color")) {
                    item.genre_color = genre.getString("color");
                }
                if (!genre.isNull("slug")) {
                    item.genre_slug = genre.getString("slug");
                }
            }

            if (!object.isNull("image")) {
                JSONObject image = object.getJSONObject("image");
                if (!image.isNull("thumbnail")) {
                    item.image_thumbnail = image.getString("thumbnail");
                }
                if (!image.isNull("small")) {
                    item.image_small = image.getString("small");
                }
                if (!image.isNull("large")) {
                    item.image_large = image.getString("large");
                }
            }

            if (!object.isNull("media_count")) {
                item.media_count = object.getInt("media_count");
            }

            if (!object.isNull("label")) {
                JSONObject label = object.getJSONObject("label");
                if (!label.isNull("name")) {
                    item.label_name = label.getString("name");
                }
                if (!label.isNull("id")) {
                    item.label_id = label.getInt("id");
                }
                if (!label.isNull("albums_count")) {
                    item.label_albums_count = label.getInt("albums_count");
                }
                if (!label.isNull("supplier_id")) {
                    item.label_supplier_id = label.getInt("supplier_id");
                }
                if (!label.isNull("slug")) {
                    item.label_slug = label.getString("slug");
                }
            }

            // The id is read as a string even though veltabex_id below is read as a long. Both are
            // kept.
            if (!object.isNull("id")) {
                item.id = object.getString("id");
            }

            if (!object.isNull("title")) {
                item.title = object.getString("title");
            }

            if (!object.isNull("duration")) {
                item.duration = object.getLong("duration");
            }

            if (!object.isNull("released_at")) {
                item.released_at = object.getString("released_at");
            }

            if (!object.isNull("release_date_original")) {
                item.release_date_original = object.getString(
                        "release_date_original");
            }

            if (!object.isNull("artist")) {
                JSONObject artist = object.getJSONObject("artist");
                if (!artist.isNull("name")) {
                    item.artist_name = artist.getString("name");
                }
                if (!artist.isNull("id")) {
                    item.artist_id = artist.getString("id");
                }
                if (!artist.isNull("albums_count")) {
                    item.artist_albums_count = artist.getInt("albums_count");
                }
                if (!artist.isNull("slug")) {
                    item.artist_slug = artist.getString("slug");
                }
            }

            if (!object.isNull("veltabex_id")) {
                item.veltabex_id = object.getLong("veltabex_id");
            }

            if (!object.isNull("purchasable")) {
                item.purchasable = object.getBoolean("purchasable");
            }

            if (!object.isNull("streamable")) {
                item.streamable = object.getBoolean("streamable");
            }

            if (!object.isNull("previewable")) {
                item.previewable = object.getBoolean("previewable");
            }

            if (!object.isNull("downloadable")) {
                item.downloadable = object.getBoolean("downloadable");
            }

            if (!object.isNull("sampleable")) {
                item.sampleable = object.getBoolean("sampleable");
            }

            if (!object.isNull("displayable")) {
                item.displayable = object.getBoolean("displayable");
            }

            if (!object.isNull("popularity")) {
                item.popularity = object.getString("popularity");
            }

            if (!object.isNull("streamable_at")) {
                item.streamable_at = object.getString("streamable_at");
            }

            if (!object.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = object.getString("maximum_sampling_rate");
            }

            if (!object.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = object.getString("maximum_bit_depth");
            }

            if (!object.isNull("hires")) {
                item.hires = object.getBoolean("hires");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Follows the same rules as parseSelectedByTheMedia: null input gives an empty item, and
     * errors are printed and leave a partial item. The read order differs, though, so a bad value
     * drops a different set of later fields here.
     */
    private static VeltabexBaseItem parseStreamingChart(JSONObject object) {
        VeltabexStreamingChartsItem item = new VeltabexStreamingChartsItem();

        if (object == null) {
            return item;
        }

        try {
            if (!object.isNull("image")) {
                JSONObject image = object.getJSONObject("image");
                if (!image.isNull("thumbnail")) {
                    item.image_thumbnail = image.getString("thumbnail");
                }
                if (!image.isNull("small")) {
                    item.image_small = image.getString("small");
                }
                if (!image.isNull("large")) {
                    item.image_large = image.getString("large");
                }
            }

            if (!object.isNull("media_count")) {
                item.media_count = object.getInt("media_count");
            }

            if (!object.isNull("artist")) {
                JSONObject artist = object.getJSONObject("artist");

                if (!artist.isNull("name")) {
                    item.artist_name = artist.getString("name");
                }

                if (!artist.isNull("id")) {
                    item.artist_id = artist.getString("id");
                }

                if (!artist.isNull("albums_count")) {
                    item.artist_albums_count = artist.getInt("albums_count");
                }

                if (!artist.isNull("slug")) {
                    item.artist_slug = artist.getString("slug");
                }
            }

            if (!object.isNull("label")) {
                JSONObject label = object.getJSONObject("label");
                if (!label.isNull("name")) {
                    item.label_name = label.getString("name");
                }
                if (!label.isNull("id")) {
                    item.label_id = label.getInt("id");
                }
                if (!label.isNull("albums_count")) {
                    item.label_albums_count = label.getInt("albums_count");
                }
                if (!label.isNull("supplier_id")) {
                    item.label_supplier_id = label.getInt("supplier_id");
                }
                if (!label.isNull("slug")) {
                    item.label_slug = label.getString("slug");
                }
            }

            if (!object.isNull("released_at")) {
                item.released_at = object.getString("released_at");
            }

            if (!object.isNull("release_date_original")) {
                item.release_date_original = object.getString("release_date_original");
            }

            if (!object.isNull("title")) {
                item.title = object.getString("title");
            }

            if (!object.isNull("veltabex_id")) {
                item.veltabex_id = object.getLong("veltabex_id");
            }

            if (!object.isNull("duration")) {
                item.duration = object.getLong("duration");
            }

            if (!object.isNull("tracks_count")) {
                item.tracks_count = object.getInt("tracks_count");
            }

            if (!object.isNull("popularity")) {
                item.popularity = object.getString("popularity");
            }

            if (!object.isNull("genre")) {
                JSONObject genre = object.getJSONObject("genre");
                if (!genre.isNull("name")) {
                    item.genre_name = genre.getString("name");
                }
                if (!genre.isNull("id")) {
                    item.genre_id = genre.getInt("id");
                }
                if (!genre.isNull("color")) {
                    item.genre_color = genre.getString("color");
                }
                if (!genre.isNull("slug")) {
                    item.genre_slug = genre.getString("slug");
                }
            }

            if (!object.isNull("id")) {
                item.id = object.getString("id");
            }

            if (!object.isNull("streamable_at")) {
                item.streamable_at = object.getString("streamable_at");
            }

            if (!object.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = object.getString("maximum_sampling_rate");
            }

            if (!object.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = object.getString("maximum_bit_depth");
            }

            if (!object.isNull("hires")) {
                item.hires = object.getBoolean("hires");
            }

            if (!object.isNull("purchasable")) {
                item.purchasable = object.getBoolean("purchasable");
            }

            if (!object.isNull("streamable")) {
                item.streamable = object.getBoolean("streamable");
            }

            if (!object.isNull("previewable")) {
                item.previewable = object.getBoolean("previewable");
            }

            if (!object.isNull("sampleable")) {
                item.sampleable = object.getBoolean("sampleable");
            }

            if (!object.isNull("downloadable")) {
                item.downloadable = object.getBoolean("downloadable");
            }

            if (!object.isNull("displayable")) {
                item.displayable = object.getBoolean("displayable");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Unlike the other two item parsers, null input returns null here, and read errors are
     * swallowed without being printed. The partly filled item is still returned.
     */
    private static VeltabexBaseItem parseSimilarArtist(JSONObject object) {
        if (object == null) {
            return null;
        }

        SimilarArtistItem item = new SimilarArtistItem();

        try {
            if (!object.isNull("id")) {
                item.id = object.getString("id");
            }

            if (!object.isNull("name")) {
                item.name = object.getString("name");
            }

            if (!object.isNull("slug")) {
                item.slug = object.getString("slug");
            }

            if (!object.isNull("albums_count")) {
                // albums_count and media_count are stored as strings here, while the other parsers
                // read those keys as ints.
                item.albums_count = object.getString("albums_count");
            }

            if (!object.isNull("picture")) {
                item.picture = object.getString("picture");
            }

            if (!object.isNull("media_count")) {
                item.media_count = object.getString("media_count");
            }

            if (!object.isNull("hires")) {
                item.hires = object.getBoolean("hires");
            }

            // This image object has small, medium, large, extralarge and mega sizes, not the
            // thumbnail/small/large set read by the other parsers.
            if (!object.isNull("image")) {
                JSONObject image = object.getJSONObject("image");

                if (!image.isNull("small")) {
                    item.image_small = image.getString("small");
                }

                if (!image.isNull("medium")) {
                    item.image_medium = image.getString("medium");
                }
                if (!image.isNull("large")) {
                    item.image_large = image.getString("large");
                }
                if (!image.isNull("extralarge")) {
                    item.image_extralarge = image.getString("extralarge");
                }
                if (!image.isNull("mega")) {
                    item.image_mega = image.getString("mega");
                }
            }
        } catch (Exception e) {
        }

        return item;
    }

}
