/*
 * Builds Tidal API and sign-in URLs as plain strings rooted at apiBase and loginBase. Most
 * builders add a countryCode through appendCountryCode, then an offset and an optional positive
 * limit. Builders that put TidalAccountManager's current user id in the path return an empty
 * string when there is no current user, so callers must check for it. Sorted lists take their
 * order name from SortOrderPrefs, and the sort direction is derived from that name. Path and query
 * values are appended as given, without encoding.
 */
package app.network;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalUserInfo;

import app.tidal.login.TidalAccountManager;
import tidal.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

public class TidalUrls {
	/** The Tidal web API and sign-in page (settings; tests point them at a stand-in on this machine). */
	public static String apiBase = "https://api.tidal.com/v1/";
	public static String loginBase = "https://login.tidal.com/";

	/**
	 * Adds the country code and paging to a URL the caller supplies, using '&' if the url already
	 * has a query and '?' if not. Mix URLs containing "v1/mixes" first get "/daily/track", so
	 * ".../v1/mixes/abc" with offset 20 and limit 50 becomes
	 * ".../v1/mixes/abc/daily/track?countryCode=US&offset=20&limit=50" when no user country is
	 * set. An empty url skips the mix check and yields only the query part.
	 */
	public static String appendPaging(String url, int offset, int limit) {
		StringBuilder builder = new StringBuilder().append(url);
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("v1/mixes")) {
				builder.append("/daily/track");
			}
			
			builder.append(url.contains("?") ? "&" : "?")
					.append(TidalUrls.appendCountryCode(""))
					.append("&offset=")
					.append(offset);
		} else {
			builder.append("?")
					.append(TidalUrls.appendCountryCode(""))
					.append("&offset=")
					.append(offset);
		}
		
		// A limit of zero or less leaves the limit parameter out, here and in every builder below.
		if (limit > 0) {
			builder.append("&limit=").append(limit);
		}
		
		return builder.toString();
	}
	
	/**
	 * The playlist and playlist-items URLs carry no country code and no paging.
	 */
	public static String playlistUrl(String uuid) {
		String base = apiBase + "playlists/";
		return base + uuid;
	}
	
	public static String playlistItemsUrl(String uuid) {
		String base = apiBase + "playlists/";
		return base + uuid + "/items";
	}
	
	public static String albumUrl(String uuid) {
		String  base = apiBase + "albums/";
		return base + uuid + TidalUrls.appendCountryCode("?");
	}
	
	/**
	 * Path first, then ?countryCode, then offset and an optional limit; with offset 0 and limit 10
	 * for a Swedish account this gives artists/7/albums?countryCode=SE&offset=0&limit=10.
	 */
	public static String artistAlbumsUrl(String uuid, int offset, int limit) {
		StringBuilder builder = new StringBuilder(apiBase + "artists/")
				.append(uuid)
				.append("/albums")
				.append(TidalUrls.appendCountryCode("?"))
				.append("&offset=")
				.append(offset);
		if (limit > 0) {
			builder.append("&limit=").append(limit);
		}
		
		return builder.toString();
	}
	
	/**
	 * Reads the my-music playlist order before checking the user; for example, a stored index of 1
	 * gives NAME, which sortedPageUrl sends in ascending order.
	 */
	public static String userPlaylistsAndFavoritesUrl(int offset, int limit) {
		String order = SortOrderPrefs.getSortOrderName("tidal_my_music_playlist_order");
		TidalUserInfo userInfo = TidalAccountManager.getCurrentUserInfo();
		if (userInfo == null) {
			return "";
		}
		
		String url = apiBase + "users/" + userInfo.getUserId() + "/playlistsAndFavoritePlaylists";
		return sortedPageUrl(url, order, offset, limit);
	}
	
	public static String artistBioUrl(String uuid) {
		String base = apiBase + "artists/";
		return base + uuid + "/bio"+TidalUrls.appendCountryCode("?")+"&includeImageLinks=true";
	}
	
	public static String artistUrl(String uuid) {
		String base = apiBase + "artists/";
		return base + uuid + TidalUrls.appendCountryCode("?");
	}
	
	public static String artistEpsAndSinglesUrl(String uuid, int offset, int limit) {
		// The filter parameter already opens the query, so the country code is joined with '&'
		// instead of '?'.
		StringBuilder builder = new StringBuilder(apiBase + "artists/")
				.append(uuid)
				.append("/albums").append("?filter=EPSANDSINGLES")
				.append(TidalUrls.appendCountryCode("&"))
				.append("&offset=")
				.append(offset);
		if (limit > 0) {
			builder.append("&limit=").append(limit);
		}
		
		return builder.toString();
	}
	
	/**
	 * Returns the given separator ("?", "&" or "") followed by countryCode. It uses the current
	 * user's country when one is set and US when there is no user or the country is empty.
	 */
	private static String appendCountryCode(String category) {
		TidalUserInfo userInfo = TidalAccountManager.getCurrentUserInfo();
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getCountry())) {
			return category + "countryCode=" + userInfo.getCountry();
		} else {
			return category + "countryCode=US";
		}
	}
	
	public static String playlistsUrl() {
		TidalUserInfo userInfo = TidalAccountManager.getCurrentUserInfo();
		if (userInfo == null) {
			return "";
		}
		
		String base = apiBase + "users/";
		return base + userInfo.getUserId() + "/playlists";
	}
	
	/**
	 * type must not be null when a user exists. Lower-casing with Locale.ROOT keeps the path
	 * segment independent of the device locale, so "TRACKS" always becomes "tracks".
	 */
	public static String userFavoritesUrl(String type, String uuid) {
		TidalUserInfo userInfo = TidalAccountManager.getCurrentUserInfo();
		if (userInfo == null) {
			return "";
		}
		
		String base = apiBase + "users/";
		return base + userInfo.getUserId() + "/favorites/" + type.toLowerCase(Locale.ROOT) + "/" + uuid;
	}
	
	public static String playlistItemUrl(String uuid, int index) {
		return apiBase + "playlists/" + uuid + "/items/" + index;
	}
	
	public static String favoriteIdsUrl() {
		TidalUserInfo userInfo = TidalAccountManager.getCurrentUserInfo();
		if (userInfo == null) {
			return "";
		}
		
		String base = apiBase + "users/";
		return base + userInfo.getUserId() + "/favorites/ids";
	}
	
	public static String favoriteTypeUrl(String type) {
		TidalUserInfo userInfo = TidalAccountManager.getCurrentUserInfo();
		if (userInfo == null) {
			return "";
		}
		
		String base = apiBase + "users/";
		return base + userInfo.getUserId() + "/favorites/" + type.toLowerCase(Locale.ROOT) + TidalUrls.appendCountryCode("?");
	}
	
	/**
	 * Builds an authorization-code request. The redirect URI is URL-decoded before it is inserted,
	 * and state has the fixed value login_state. UTF-8 is always supported, so the empty-string
	 * fallback in the catch is not reached in practice.
	 */
	public static String loginUrl() {
		StringBuilder url = new StringBuilder();
		
		try {
			url.append(loginBase);
			url.append("authorize?lang=en&response_type=code&redirect_uri=");
			url.append(URLDecoder.decode(TidalAccountManager.getRedirectUrl(), "UTF-8"));
			url.append("&client_id=");
			url.append(TidalAccountManager.getClientId());
			url.append("&state=login_state");
			url.append("&restrictSignup=true");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
		
		Log.e("LPMSTidal", "url = " + url);
		return url.toString();
	}
	
	/**
	 * NAME, ARTIST, ALBUM and INDEX, in any case, sort ascending; anything else, including DATE,
	 * RELEASE_DATE or null, sorts descending. The country code is always joined with '?', so url
	 * must not already have a query. For example, DATE with offset 0 and limit 20 gives
	 * url?countryCode=US&order=DATE&orderDirection=DESC&offset=0&limit=20.
	 */
	public static String sortedPageUrl(String url, String order, int offset, int limit) {
		String orderDir;
		if (!"NAME".equalsIgnoreCase(order)
				&& !"ARTIST".equalsIgnoreCase(order)
				&& !"ALBUM".equalsIgnoreCase(order)
				&& !"INDEX".equalsIgnoreCase(order)) {
			orderDir = "DESC";
		} else {
			orderDir = "ASC";
		}
		
		StringBuilder builder = new StringBuilder(url).append(TidalUrls.appendCountryCode("?")).append("&order=").append(order).append("&orderDirection=").append(orderDir).append("&offset=").append(offset);
		if (limit > 0) {
			builder.append("&limit=").append(limit);
		}
		
		return builder.toString();
	}
	
	public static String subscriptionUrl() {
		TidalUserInfo userInfo = TidalAccountManager.getCurrentUserInfo();
		if (userInfo == null) {
			return "";
		}
		
		String base = apiBase + "users/";
		return base + userInfo.getUserId() + "/subscription";
	}
	
	/**
	 * The path segment is artists for artist radio and tracks for track radio, and getTrackId
	 * supplies the id in both cases. Paging is fixed at offset 0 and limit 100.
	 */
	public static String radioUrl(TidalPlayItem item) {
		if (item != null) {
			String type = "";
			if (item.isArtistRadio()) {
				type = "artists";
			} else if (item.isTrackRadio()) {
				type = "tracks";
			}
			
			String base = apiBase;
			return base + type + "/" + item.getTrackId() + "/radio" + TidalUrls.appendCountryCode("?") + "&offset=0&limit=100";
		} else {
			return "";
		}
	}
	
	/**
	 * The first page (offset 0) requests all four result types, and later pages request only
	 * filter; for example, offset 50 with filter ALBUMS sends types=ALBUMS. The country code is
	 * written out here with the same US fallback as appendCountryCode.
	 */
	public static String searchTopHitsUrl(String keyword, String filter, int offset, int limit) {
		String types;
		if (offset == 0) {
			types = "TRACKS,ALBUMS,ARTISTS,PLAYLISTS";
		} else {
			types = filter;
		}
		
		TidalUserInfo userInfo = TidalAccountManager.getCurrentUserInfo();
		StringBuilder builder = new StringBuilder(apiBase + "search/top-hits/").append("?query=").append(keyword);
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getCountry())) {
			builder.append("&countryCode=").append(userInfo.getCountry());
		} else {
			builder.append("&countryCode=US");
		}
		
		builder.append("&types=").append(types).append("&offset=").append(offset);
		if (limit > 0) {
			builder.append("&limit=").append(limit);
		}
		
		return builder.toString();
	}
	
	public static String albumSimilarUrl(String uuid, int offset, int limit) {
		StringBuilder builder = new StringBuilder(apiBase + "albums/")
				.append(uuid)
				.append("/similar")
				.append(TidalUrls.appendCountryCode("?"))
				.append("&offset=")
				.append(offset);
		if (limit > 0) {
			builder.append("&limit=").append(limit);
		}
		
		return builder.toString();
	}
	
	public static String artistRelatedUrl(String uuid, int offset, int limit) {
		StringBuilder builder = new StringBuilder(apiBase + "artists/")
				.append(uuid)
				.append("/related")
				.append(TidalUrls.appendCountryCode("?"))
				.append("&offset=")
				.append(offset);
		
		if (limit > 0) {
			builder.append("&limit=").append(limit);
		}
		
		return builder.toString();
	}
	
	public static String albumTracksUrl(String uuid, int offset, int limit) {
		StringBuilder builder = new StringBuilder(apiBase + "albums/").append(uuid).append("/tracks").append(TidalUrls.appendCountryCode("?")).append("&offset=").append(offset);
		if (limit > 0) {
			builder.append("&limit=").append(limit);
		}
		
		return builder.toString();
	}
	
	public static String mixItemsUrl(String uuid, int offset, int limit) {
		StringBuilder builder = new StringBuilder(apiBase + "mixes/").append(uuid).append("/items").append(TidalUrls.appendCountryCode("?")).append("&offset=").append(offset);
		if (limit > 0) {
			builder.append("&limit=").append(limit);
		}
		
		return builder.toString();
	}
	
	/**
	 * Applies the same direction rule as sortedPageUrl to the playlist-tracks preference, whose
	 * default index 2 gives INDEX in ascending order.
	 */
	public static String playlistTracksUrl(String uuid, int offset, int limit) {
		String order = SortOrderPrefs.getSortOrderName("tidal_playlist_tracks_order");
		String orderDir;
		if (!"NAME".equalsIgnoreCase(order)
				&& !"ARTIST".equalsIgnoreCase(order)
				&& !"ALBUM".equalsIgnoreCase(order)
				&& !"INDEX".equalsIgnoreCase(order)) {
			orderDir = "DESC";
		} else {
			orderDir = "ASC";
		}
		
		StringBuilder url = new StringBuilder(apiBase + "playlists/")
				.append(uuid)
				.append("/items")
				.append(TidalUrls.appendCountryCode("?"))
				.append("&order=")
				.append(order).append("&orderDirection=")
				.append(orderDir)
				.append("&offset=")
				.append(offset);
		
		if (limit > 0) {
			url.append("&limit=").append(limit);
		}
		
		return url.toString();
	}
	
	/**
	 * Returns a path relative to the API base, not a full URL. It reads the user id from
	 * AppConfig, so that user info must be present. An empty uuid gives users/{id}/favorites.
	 */
	public static String favoritesPath(String uuid) {
		String userId = AppConfig.getInstance().getUserInfo().getUserId();
		StringBuilder builder = new StringBuilder("users/").append(userId).append("/favorites");
		if (!TextUtils.isEmpty(uuid)) {
			builder.append("/").append(uuid);
		}
		
		return builder.toString();
	}
	
	/**
	 * Same ordering and paging as userPlaylistsAndFavoritesUrl, but for the user's own playlists
	 * endpoint.
	 */
	public static String myPlaylistsUrl(int offset, int limit) {
		String order = SortOrderPrefs.getSortOrderName("tidal_my_music_playlist_order");
		TidalUserInfo userInfo = TidalAccountManager.getCurrentUserInfo();
		if (userInfo == null) {
			return "";
		}
		
		String url = apiBase + "users/" + userInfo.getUserId() + "/playlists";
		return sortedPageUrl(url, order, offset, limit);
	}
}
