package veltabex;

import android.text.TextUtils;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.playlist.PlaylistDetailItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesAlbumItem;
import com.galsaza.model.veltabex.search.SearchArticlesItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that fetch catalogue pages through loadData and turn the JSON into VeltabexBaseItem
 * lists for an ItemsCallback. Each loader reports failures with its own negative error code, so
 * the code tells the caller which request failed.
 */
public class VeltabexApi {
	/**
	 * Receives the raw response text from loadData. The loaders also call onFailure themselves for
	 * parse errors, so both kinds of failure take one path.
	 */
	public interface StringCallback {
		void onSuccess(String content);
		void onFailure(Throwable e);
	}

	public interface ItemsCallback {
		void onSuccess(List<VeltabexBaseItem> items);
		void onError(Throwable e, int errCode);
	}

	/**
	 * Returns null only for null input. A key that is missing or JSON null leaves that field at
	 * its default. A type mismatch throws out of the whole try block, so every field after it
	 * stays at its default, yet the partly filled item is still returned.
	 */
	private static VeltabexBaseItem parsePlaylistTrack(final JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		PlaylistDetailItem item = new PlaylistDetailItem();

		try {
			if (!jsonObj.isNull("id"))
				item.id = jsonObj.getString("id");

			if (!jsonObj.isNull("composer")) {
				// If "composer" is not an object, getJSONObject throws here and no later field is
				// read.
				JSONObject composer = jsonObj.getJSONObject("composer");
				if (!composer.isNull("id"))
					item.composer_id = composer.getString("id");
				if (!composer.isNull("name"))
					item.composer_name = composer.getString("name");
			}

			if (!jsonObj.isNull("title"))
				item.title = jsonObj.getString("title");

			// Top-level duration is read as a long, while the album duration below is kept as a
			// string; getLong also accepts a numeric string.
			if (!jsonObj.isNull("duration"))
				item.duration = jsonObj.getLong("duration");

			// "performers" is a flat string and is kept separately from the "performer" object
			// read further down.
			if (!jsonObj.isNull("performers"))
				item.performers = jsonObj.getString("performers");

			if (!jsonObj.isNull("album")) {
				JSONObject album = jsonObj.getJSONObject("album");
				if (!album.isNull("id"))
					item.albumId = album.getString("id");

				if (!album.isNull("genre")) {
					JSONObject genre = album.getJSONObject("genre");
					if (!genre.isNull("id"))
						item.album_genre_id = genre.getString("id");
					if (!genre.isNull("slug"))
						item.album_genre_slug = genre.getString("slug");
					if (!genre.isNull("color"))
						item.album_genre_color = genre.getString("color");
					if (!genre.isNull("name"))
						item.album_genre_name = genre.getString("name");
				}

				if (!album.isNull("tracks_count"))
					item.album_tracks_count = album.getString("tracks_count");
				if (!album.isNull("title"))
					item.album_title = album.getString("title");
				if (!album.isNull("duration"))
					item.album_duration = album.getString("duration");
				if (!album.isNull("released_at"))
					item.album_released_at = album.getString("released_at");

				if (!album.isNull("image")) {
					JSONObject image = album.getJSONObject("image");
					if (!image.isNull("small"))
						item.album_image_small = image.getString("small");
					if (!image.isNull("large"))
						item.album_image_large = image.getString("large");
					if (!image.isNull("thumbnail"))
						item.album_image_thumbnail = image.getString("thumbnail");
				}

				if (!album.isNull("artist")) {
					JSONObject artist = album.getJSONObject("artist");
					if (!artist.isNull("id"))
						item.album_artist_id = artist.getString("id");
					if (!artist.isNull("albums_count"))
						item.album_artist_albums_count = artist.getString("albums_count");
					if (!artist.isNull("name"))
						item.album_artist_name = artist.getString("name");
				}

				if (!album.isNull("label")) {
					JSONObject label = album.getJSONObject("label");
					if (!label.isNull("id"))
						item.album_label_id = label.getString("id");
					if (!label.isNull("supplier_id"))
						item.album_label_supplier_id = label.getString("supplier_id");
					if (!label.isNull("albums_count"))
						item.album_label_albums_count = label.getString("albums_count");
					if (!label.isNull("name"))
						item.album_label_name = label.getString("name");
				}

				if (!album.isNull("veltabex_id"))
					item.album_veltabex_id = album.getString("veltabex_id");
				if (!album.isNull("popularity"))
					item.album_popularity = album.getString("popularity");
				if (!album.isNull("purchasable"))
					item.album_purchasable = album.getBoolean("purchasable");
				if (!album.isNull("streamable"))
					item.album_streamable = album.getBoolean("streamable");
				if (!album.isNull("previewable"))
					item.album_previewable = album.getBoolean("previewable");
				if (!album.isNull("sampleable"))
					item.album_sampleable = album.getBoolean("sampleable");
				if (!album.isNull("downloadable"))
					item.album_downloadable = album.getBoolean("downloadable");
				if (!album.isNull("displayable"))
					item.album_displayable = album.getBoolean("displayable");
				if (!album.isNull("purchasable_at"))
					item.album_purchasable_at = album.getString("purchasable_at");
				if (!album.isNull("streamable_at"))
					item.album_streamable_at = album.getString("streamable_at");
				if (!album.isNull("maximum_sampling_rate"))
					item.album_maximum_sampling_rate = album.getString("maximum_sampling_rate");
				if (!album.isNull("maximum_bit_depth"))
					item.album_maximum_bit_depth = album.getString("maximum_bit_depth");
				if (!album.isNull("hires"))
					item.album_hires = album.getBoolean("hires");
			}

			if (!jsonObj.isNull("performer")) {
				JSONObject performer = jsonObj.getJSONObject("performer");
				if (!performer.isNull("id"))
					item.performer_id = performer.getString("id");
				if (!performer.isNull("name"))
					item.performer_name = performer.getString("name");
			}

			if (!jsonObj.isNull("copyright"))
				item.media_copyright = jsonObj.getString("copyright");

			if (!jsonObj.isNull("media_number"))
				item.media_number = jsonObj.getString("media_number");

			if (!jsonObj.isNull("track_number"))
				item.track_number = jsonObj.getString("track_number");

			if (!jsonObj.isNull("version"))
				item.version = jsonObj.getString("version");

			if (!jsonObj.isNull("purchasable"))
				item.purchasable = jsonObj.getBoolean("purchasable");

			if (!jsonObj.isNull("streamable"))
				item.streamable = jsonObj.getBoolean("streamable");

			if (!jsonObj.isNull("previewable"))
				item.previewable = jsonObj.getBoolean("previewable");

			if (!jsonObj.isNull("sampleable"))
				item.sampleable = jsonObj.getBoolean("sampleable");

			if (!jsonObj.isNull("downloadable"))
				item.downloadable = jsonObj.getBoolean("downloadable");

			if (!jsonObj.isNull("displayable"))
				item.displayable = jsonObj.getBoolean("displayable");

			if (!jsonObj.isNull("purchasable_at"))
				item.purchasable_at = jsonObj.getString("purchasable_at");

			if (!jsonObj.isNull("streamable_at"))
				item.streamable_at = jsonObj.getString("streamable_at");

			if (!jsonObj.isNull("maximum_sampling_rate"))
				item.maximum_sampling_rate = jsonObj.getString("maximum_sampling_rate");

			if (!jsonObj.isNull("maximum_bit_depth"))
				item.maximum_bit_depth = jsonObj.getString("maximum_bit_depth");

			if (!jsonObj.isNull("hires"))
				item.hires = jsonObj.getBoolean("hires");

			if (!jsonObj.isNull("position"))
				item.position = jsonObj.getString("position");

			if (!jsonObj.isNull("created_at"))
				item.created_at = jsonObj.getString("created_at");

			if (!jsonObj.isNull("playlist_track_id"))
				item.playlist_track_id = jsonObj.getString("playlist_track_id");

		} catch (Exception e) {
			// Errors are only logged; callers cannot tell a partial item from a complete one.
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Takes offset before limit, while the URL builder takes limit first.
	 */
	public static void loadNewReleases(int request_offset, int request_limit, final ItemsCallback callback) {
		final String url = VeltabexUrls.bestSellersAlbumsUrl(request_limit, request_offset);

		String resp = loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					// An exception thrown by callback.onSuccess itself is also caught here and
					// routed to onError, so a callback can see onSuccess followed by onError with
					// -1004.
					List<VeltabexBaseItem> items = VeltabexApi.parseAlbumItemsViaX(json);
					if (callback != null)
						callback.onSuccess(items);

				} catch (Exception e) {
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if (callback != null)
					callback.onError(e, -1004);
			}
		});
		// A cached response, if any, is delivered right away
		if (!TextUtils.isEmpty(resp)) {
			// The cached copy is parsed the same way, but its parse errors are silently dropped
			// and produce no onError, unlike the loadData path.
			try {
				JSONObject json = new JSONObject(resp);
				List<VeltabexBaseItem> items = VeltabexApi.parseAlbumItemsViaX(json);
				if (callback != null)
					callback.onSuccess(items);

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Follows the same partial-result rule as parsePlaylistTrack. Articles are parsed early, so
	 * one article element that is not an object aborts before id, title and every later field are
	 * set.
	 */
	private static VeltabexBaseItem parsePurchasedAlbum(final JSONObject jsonObj) {
		VeltabexPurchasesAlbumItem item = null;

		if (jsonObj == null)
			return null;

		try {
			item = new VeltabexPurchasesAlbumItem();

			if (!jsonObj.isNull("tracks_count"))
				item.tracks_count =  jsonObj.getString("tracks_count");

			if (!jsonObj.isNull("genre")) {
				JSONObject genre = jsonObj.getJSONObject("genre");
				if (!genre.isNull("id"))
					item.genre_id = genre.getString("id");
				if (!genre.isNull("color"))
					item.genre_color = genre.getString("color");
				if (!genre.isNull("name"))
					item.genre_name = genre.getString("name");
				if (!genre.isNull("slug"))
					item.genre_slug = genre.getString("slug");
			}

			if (!jsonObj.isNull("articles")) {
				JSONArray articles = jsonObj.getJSONArray("articles");
				if (null != articles) {
					int len = articles.length();
					for (int i = 0; i < len; i++) {
						// Articles for which parseArticle returns null are skipped, so the list
						// can be shorter than the JSON array.
						SearchArticlesItem searchItem = parseArticle(articles.getJSONObject(i));
						if (searchItem != null)
							item.mArticlesList.add(searchItem);
					}
				}
			}

			if (!jsonObj.isNull("image")) {
				JSONObject image = jsonObj.getJSONObject("image");
				if (!image.isNull("thumbnail"))
					item.image_thumbnail = image.getString("thumbnail");
				if (!image.isNull("small"))
					item.image_small = image.getString("small");
				if (!image.isNull("large"))
					item.image_large = image.getString("large");
			}

			if (!jsonObj.isNull("media_count"))
				item.media_count = jsonObj.getString("media_count");

			if (!jsonObj.isNull("label")) {
				JSONObject label = jsonObj.getJSONObject("label");
				if (!label.isNull("id"))
					item.label_id = label.getString("id");
				if (!label.isNull("supplier_id"))
					item.label_supplier_id = label.getString("supplier_id");
				if (!label.isNull("albums_count"))
					item.label_albums_count = label.getString("albums_count");
				if (!label.isNull("name"))
					item.label_name = label.getString("name");
				if (!label.isNull("slug"))
					item.label_slug = label.getString("slug");
			}

			if (!jsonObj.isNull("id"))
				item.id = jsonObj.getString("id");

			if (!jsonObj.isNull("duration"))
				item.duration = jsonObj.getString("duration");

			if (!jsonObj.isNull("released_at"))
				item.released_at = jsonObj.getString("released_at");

			if (!jsonObj.isNull("release_date_original"))
				item.release_date_original = jsonObj.getString("release_date_original");

			if (!jsonObj.isNull("title"))
				item.title = jsonObj.getString("title");

			if (!jsonObj.isNull("artist")) {
				JSONObject artist = jsonObj.getJSONObject("artist");
				if (!artist.isNull("picture"))
					item.artist_picture = artist.getString("picture");
				if (!artist.isNull("id"))
					item.artist_id = artist.getString("id");
				if (!artist.isNull("albums_count"))
					item.artist_albums_count = artist.getString("albums_count");
				if (!artist.isNull("name"))
					item.artist_name = artist.getString("name");
				if (!artist.isNull("image"))
					item.artist_image = artist.getString("image");
				if (!artist.isNull("slug"))
					item.artist_slug = artist.getString("slug");
			}

			if (!jsonObj.isNull("veltabex_id"))
				item.veltabex_id = jsonObj.getString("veltabex_id");

			if (!jsonObj.isNull("popularity"))
				item.popularity = jsonObj.getString("popularity");

			if (!jsonObj.isNull("purchasable"))
				item.purchasable = jsonObj.getBoolean("purchasable");

			if (!jsonObj.isNull("streamable"))
				item.streamable = jsonObj.getBoolean("streamable");

			if (!jsonObj.isNull("previewable"))
				item.previewable = jsonObj.getBoolean("previewable");

			if (!jsonObj.isNull("sampleable"))
				item.sampleable = jsonObj.getBoolean("sampleable");

			if (!jsonObj.isNull("downloadable"))
				item.downloadable = jsonObj.getBoolean("downloadable");

			if (!jsonObj.isNull("displayable"))
				item.displayable = jsonObj.getBoolean("displayable");

			if (!jsonObj.isNull("purchasable_at"))
				item.purchasable_at = jsonObj.getString("purchasable_at");

			if (!jsonObj.isNull("streamable_at"))
				item.streamable_at = jsonObj.getString("streamable_at");

			if (!jsonObj.isNull("maximum_sampling_rate"))
				item.maximum_sampling_rate = jsonObj.getString("maximum_sampling_rate");

			if (!jsonObj.isNull("maximum_bit_depth"))
				item.maximum_bit_depth = jsonObj.getString("maximum_bit_depth");

			if (!jsonObj.isNull("hires"))
				item.hires = jsonObj.getBoolean("hires");

			if (!jsonObj.isNull("purchased_at"))
				item.purchased_at = jsonObj.getString("purchased_at");

			if (!jsonObj.isNull("order_id"))
				item.order_id = jsonObj.getString("order_id");

			if (!jsonObj.isNull("order_line_id"))
				item.order_line_id = jsonObj.getString("order_line_id");

			if (!jsonObj.isNull("hires_purchased"))
				item.hires_purchased = jsonObj.getBoolean("hires_purchased");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	///////////////////////////////////////////////////////////////////////////////////

	public static void searchItems(int request_offset, int request_limit, String query, final ItemsCallback callback) {
		// This loader has no cached path: the return value of loadData is ignored, so results
		// arrive only through the callback, with error code -1008.
		final String url = VeltabexUrls.searchCatalogUrl(request_limit, request_offset, query);

		loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					List<VeltabexBaseItem> items = VeltabexApi.parseSearchResults(json, url);
					if (callback != null)
						callback.onSuccess(items);

				} catch (Exception e) {
					// As in the other loaders, an exception from callback.onSuccess also lands
					// here and is reported as an error.
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if (callback != null)
					callback.onError(e, -1008);
			}
		});
	}

	/**
	 * Returns null rather than an empty list for null input, a missing or null "items", or any
	 * exception; an empty "items" array gives an empty list. Every element is parsed as a
	 * purchased album.
	 */
	private static List<VeltabexBaseItem> parseItemList(final JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		if (jsonObj.isNull("items"))
			return null;

		try {
			JSONArray itemList = jsonObj.getJSONArray("items");
			if (null == itemList)
				return null;

			List<VeltabexBaseItem> items = new ArrayList<>();
			int len = itemList.length();

			for (int i = 0; i < len; i++) {
				// getJSONObject(i) throws for an element that is not an object, which discards the
				// whole list, whereas errors inside parsePurchasedAlbum only cut short that one
				// item.
				VeltabexBaseItem item = parsePurchasedAlbum(itemList.getJSONObject(i));
				if (item != null)
					items.add(item);
			}

			return items;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	///////////////////////////////////////////////////////////////////////////////////

	public static void loadFavorites(int limit, int offset, final ItemsCallback callback) {
		String url = VeltabexUrls.newReleasesAlbumsUrl(limit, offset);
		String resp = loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					List<VeltabexBaseItem> items = VeltabexApi.parseAlbumInfos(json, "");
					if (callback != null)
						callback.onSuccess(items);

				} catch (Exception e) {
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if (callback != null)
					callback.onError(e, -1001);
			}
		});
		// A cached response, if any, is delivered right away
		if (!TextUtils.isEmpty(resp)) {
			// Parse errors on the cached copy are dropped without an onError.
			try {
				JSONObject json = new JSONObject(resp);
				List<VeltabexBaseItem> items = VeltabexApi.parseAlbumInfos(json, "");
				if (callback != null)
					callback.onSuccess(items);

			} catch (Exception e) {
			}
		}
	}
}
