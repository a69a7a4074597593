package veltabex;

import android.text.TextUtils;
import gh.ResultCallback;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.model.veltabex.artist.ArtistAlbumItem;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import player.host.MediaInfoHolder;

public class VeltabexApi {

	public interface StringCallback {
		void onFailure(Throwable t);

		void onSuccess(String source);
	}

	/**
	 * Each operation reports errors with its own negative code, for example -1020 for playlists
	 * and -1017 for search. A successful call may pass null items.
	 */
	public interface ItemsCallback {
		void onSuccess(List<VeltabexBaseItem> items);
		void onError(Throwable t, int code);
	}

	/**
	 * Login reports failure through a generic exception; the underlying cause is only logged.
	 */
	public interface LoginCallback {
		void onSuccess();

		void onFailure(Throwable t);
	}

	public static List<VeltabexBaseItem> getPlaylists(boolean ownOnly, ItemsCallback callback) {
		String source = loadData(VeltabexUrls.userPlaylistsUrl(), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				try {
					JSONObject jsonObject = new JSONObject(source);
					if (jsonObject.isNull("playlists")) {
						callback.onSuccess(null);
					}
					jsonObject = jsonObject.getJSONObject("playlists");
					if (jsonObject.isNull("items")) {
						callback.onSuccess(null);
					}
					// ownOnly is passed through to parseUserPlaylists to filter the playlist
					// items.
					List<VeltabexBaseItem> temp = parseUserPlaylists(jsonObject.getJSONArray("items"),
							ownOnly);

					if (callback != null) {
						callback.onSuccess(temp);
					}
				} catch (Exception pe) {
					// Any parse exception is reported with the same -1020 code as a request
					// failure.
					onFailure(pe);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					callback.onError(t, -1020);
				}

			}
		});

		// parse the response handed back directly, if there is one
		List<VeltabexBaseItem> temp = null;
		// The return value comes only from the string loadData returns. The callback path delivers
		// its own result independently, and a parse error here just yields null.
		if (TextUtils.isEmpty(source) == false) {
			try {
				JSONObject jsonObject = new JSONObject(source);
				if (jsonObject.isNull("playlists")) {
					callback.onSuccess(null);
				}
				jsonObject = jsonObject.getJSONObject("playlists");
				if (jsonObject.isNull("items")) {
					callback.onSuccess(null);
				}
				temp = parseUserPlaylists(jsonObject.getJSONArray("items"), ownOnly);
			} catch (Exception e) {
				// malformed response: no result
			}
		}

		return temp;
	}

	public static void addFavorite(String favouriteType, String favouriteID, ItemsCallback callback) {
		loadData(VeltabexUrls.deleteFavoriteUrl(favouriteType, favouriteID), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				// broadcast a Veltabex notification
				NotificationManager2.getInstance().dispatchNotification(
						LPMSNotification.builder().source("Veltabex").type(5).build());

				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					// Success carries no items, so the callback always receives null here.
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// -1018 is the error code for this operation.
					callback.onError(t, -1018);
				}
			}
		});
	}

	public static void removeFavorite(String favouriteID, ItemsCallback callback) {
		loadData(VeltabexUrls.deletePlaylistUrl(favouriteID), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// -1029 is the error code for this operation.
					callback.onError(t, -1029);
				}
			}
		});
	}

	public static void unfollowItem(String playlistID, String trackID, ItemsCallback callback) {
		loadData(VeltabexUrls.deletePlaylistTracksUrl(playlistID, trackID), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// -1023 is the error code for this operation.
					callback.onError(t, -1023);
				}
			}
		});
	}

	public static List<VeltabexBaseItem> searchCatalog(String key, final int limit, int offset, ItemsCallback callback) {
		final String filter = VeltabexUrls.searchTrackUrl(key, limit, offset);
		String source = loadData(filter, new StringCallback() {
			@Override
			public void onSuccess(String source) {
				try {
					List<VeltabexBaseItem> temp = null;

					JSONObject jsonObject = new JSONObject(source);

					// Only the first non-null section is parsed, in the order albums, artists,
					// tracks. If none is present, the callback still gets onSuccess with null.
					if (jsonObject.isNull("albums") == false) {
						temp = parseAlbums(jsonObject.getJSONObject("albums"), filter);
					} else if (jsonObject.isNull("artists") == false) {
						temp = parseArtists(jsonObject.getJSONObject("artists"), filter);
					} else if (jsonObject.isNull("tracks") == false) {
						// Only the track page uses limit. The request URL is passed to every
						// parser as the filter.
						temp = parseTrackPage(jsonObject.getJSONObject("tracks"), filter, limit);
					}

					if (callback != null) {
						callback.onSuccess(temp);
					}
				} catch (Exception e) {
					// Parse errors are routed to this callback's onFailure and reported with
					// -1017.
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					callback.onError(t, -1017);
				}

			}
		});

		// parse the response handed back directly, if there is one
		if (TextUtils.isEmpty(source) == false) {
			try {

				List<VeltabexBaseItem> temp = null;

				JSONObject jsonObject = new JSONObject(source);
				if (jsonObject.isNull("albums") == false) {
					temp = parseAlbums(jsonObject.getJSONObject("albums"), filter);
				} else if (jsonObject.isNull("artists") == false) {
					temp = parseArtists(jsonObject.getJSONObject("artists"), filter);
				} else if (jsonObject.isNull("tracks") == false) {
					temp = parseTrackPage(jsonObject.getJSONObject("tracks"), filter, limit);
				}

				return temp;
			} catch (Exception e) {
				return null;
			}
		}

		return null;
	}

	public static void sendOrderedAction(String favourite, String trackId, int random_id, int id, String action,
			ItemsCallback callback) {
		String url = VeltabexUrls.createPlaylistFromTracksUrl(favourite, trackId, random_id, id, action);
		loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String source) {

				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {

				if (callback != null) {
					// Callers get -1021 for this action and for sendPlaylistAction alike.
					callback.onError(t, -1021);
				}
			}
		});
	}

	public static void sendTrackAction(String favourite, String trackId, int random_id, int id, String action,
			ItemsCallback callback) {
		String url = VeltabexUrls.createPlaylistFromAlbumUrl(favourite, trackId, random_id, id, action);
		loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String source) {

				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// -1022 is the code for this operation only.
					callback.onError(t, -1022);
				}
			}
		});
	}

	public static void sendPlaylistAction(String album_id, String action, int track_id, int total, ItemsCallback callback) {
		String url = VeltabexUrls.createPlaylistUrl(album_id, action, track_id, total);
		loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String source) {


				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// This uses the same code as sendOrderedAction, so the code alone does not
					// tell the two failures apart.
					callback.onError(t, -1021);
				}
			}
		});

	}

	/**
	 * This makes the same request as getPlaylists, but the result arrives only through the
	 * callback.
	 */
	public static void fetchPlaylists(boolean ownOnly, ItemsCallback callback) {
		loadData(VeltabexUrls.userPlaylistsUrl(), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				try {
					JSONObject jsonObject = new JSONObject(source);
					if (jsonObject.isNull("playlists")) {
						if (callback != null) {
							callback.onSuccess(null);
						}
					}
					jsonObject = jsonObject.getJSONObject("playlists");
					if (jsonObject.isNull("items")) {
						if (callback != null) {
							callback.onSuccess(null);
						}
					}
					List<VeltabexBaseItem> temp = parseUserPlaylists(jsonObject.getJSONArray("items"),
							ownOnly);

					if (callback != null) {
						callback.onSuccess(temp);
					}
				} catch (Exception pe) {
					onFailure(pe);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					callback.onError(t, -1020);
				}
			}
		});
	}

	public static void loginUser(String email, String password, String hashedPwd, LoginCallback callback) {
		DeviceItem selectedDevice = null;
		// Which device the login goes to depends on MediaInfoHolder.ready: the selected device
		// when it is set, the current device otherwise.
		if (MediaInfoHolder.ready) {
			selectedDevice = WAApplication.sInstance.selectedDevice;
		} else {
			selectedDevice = WAApplication.sInstance.currentDevice;
		}

		// With no device available, login fails at once without contacting any service.
		if (selectedDevice == null) {
			if (callback != null) {
				callback.onFailure(new Exception("deviceItem is null"));
			}
		} else {
			final DeviceItem device = selectedDevice;

			String uuid = selectedDevice.uuid;
			DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(uuid);
			// The service is looked up by the device UUID. If no provider is registered for it,
			// login fails without a request.
			if (service == null) {
				if (callback != null) {
					callback.onFailure(new Exception("dlna service is null"));
				}
			} else {
				service.login("Veltabex", email, password, hashedPwd,
						new ResultCallback() {
							@Override
							public void onSuccess(Map map) {
								// Everything in this branch, including saving the session, runs
								// only when a callback was supplied.
								if(callback!=null){
									// The result map must contain a "Result" entry; its text is
									// parsed as VeltabexUserInfo JSON.
									String result = map.get("Result").toString();
									if(TextUtils.isEmpty(result)){
										callback.onFailure(new Exception("getUserLogin empty"));
										return;
									}

									VeltabexUserInfo info = JsonUtils.fromJson(result, VeltabexUserInfo.class);
									if(info==null || TextUtils.isEmpty(info.getAccessToken())){
										// This calls the login ResultCallback's own onFailure, so
										// a missing token is logged and reported as "User Login
										// Failed." rather than as this exception.
										onFailure(new Exception("error result"));
										return;
									}
									// The stored UUID comes from the device's devStatus rather
									// than from the uuid field used to look up the DLNA service.
									info.setUUID(device.devStatus.uuid);
									// The user info is decrypted before it is stored in the
									// session.
									VeltabexSession.saveUserInfo(info.decrypt());
									callback.onSuccess();

								}

							}

							@Override
							public void onFailure(Throwable t) {
								// The underlying error text goes only to the log under
								// "LPMSVeltabex". The caller receives a fixed message.
								Logger.log("LPMSVeltabex", "Veltabex login error : " + t.getMessage());
								if (callback != null) {
									callback.onFailure(new Exception("User Login Failed."));
								}
							}
						});
			}
		}
	}

	private static List<VeltabexBaseItem> parseItemList(JSONArray jArray) {
		if (jArray == null)
			return null;

		List<VeltabexBaseItem> nameList = null;
		int length = jArray.length();
		// If any element fails to parse, the whole list becomes null. An element that parses to
		// null is only skipped. An empty array gives an empty list, and a null array gives null.
		try {
			nameList = new ArrayList();
			for (int i = 0; i < length; ++i) {
				VeltabexBaseItem userPlaylist = parseAlbum2(jArray.getJSONObject(i));
				if (userPlaylist != null)
					nameList.add(userPlaylist);
			}
		} catch (Exception e) {
			e.printStackTrace();
			nameList = null;
		}

		return nameList;
	}

	private static SearchTracksItem parseSearchTrack(JSONObject jObject) {
		SearchTracksItem item = null;

		if (jObject == null)
			return item;

		try {
			item = new SearchTracksItem();

			// isNull is true both for a missing key and for an explicit JSON null, so absent
			// fields keep the item's defaults.
			if (!jObject.isNull("id")) {
				// Android's getString converts numbers and booleans to text, so an id of 42 is
				// stored as "42".
				item.id = jObject.getString("id");
			}
			if (!jObject.isNull("composer")) {
				JSONObject jSubObject = jObject.getJSONObject("composer");
				if (jSubObject != null) {
					if (!jSubObject.isNull("id")) {
						item.composer_id = jSubObject.getString("id");
					}
					if (!jSubObject.isNull("name")) {
						item.composer_name = jSubObject.getString("name");
					}
				}
			}
			if (!jObject.isNull("title")) {
				item.title = jObject.getString("title");
			}
			if (!jObject.isNull("performers")) {
				item.performers = jObject.getString("performers");
			}
			if (!jObject.isNull("duration")) {
				// getLong also accepts numeric strings, so "215" and 215 both become 215L.
				item.duration = jObject.getLong("duration");
			}
			if (!jObject.isNull("album")) {
				JSONObject jSubObject = jObject.getJSONObject("album");
				if (jSubObject != null) {
					if (!jSubObject.isNull("tracks_count")) {
						item.album_tracks_count = jSubObject.getString("tracks_count");
					}
					if (!jSubObject.isNull("genre")) {
						JSONObject jSubObject1 = jSubObject.getJSONObject("genre");
						if (jSubObject1 != null) {
							if (!jSubObject1.isNull("path")) {
								JSONArray jArray = jSubObject1.getJSONArray("path");
								if (jArray != null) {
									int length = jArray.length();
									for (int i = 0; i < length; ++i) {
										// Genre path entries are appended to whatever
										// album_genre_path already holds, one Integer per entry:
										// [64, 112] adds 64, then 112.
										int genreId = jArray.getInt(i);
										item.album_genre_path.add(Integer.valueOf(genreId));
									}
								}
							}
							if (!jSubObject1.isNull("id")) {
								item.album_genre_id = jSubObject1.getString("id");
							}
							if (!jSubObject1.isNull("slug")) {
								item.album_genre_slug = jSubObject1.getString("slug");
							}
							if (!jSubObject1.isNull("color")) {
								item.album_genre_color = jSubObject1.getString("color");
							}
							if (!jSubObject1.isNull("name")) {
								item.album_genre_name = jSubObject1.getString("name");
							}
						}
					}
					if (!jSubObject.isNull("image")) {
						JSONObject jSubObject1 = jSubObject.getJSONObject("image");
						if (jSubObject1 != null) {
							if (!jSubObject1.isNull("small")) {
								item.album_image_small = jSubObject1.getString("small");
							}
							if (!jSubObject1.isNull("large")) {
								item.album_image_large = jSubObject1.getString("large");
							}
							if (!jSubObject1.isNull("thumbnail")) {
								item.album_image_thumbnail = jSubObject1.getString("thumbnail");
							}
						}
					}
					if (!jSubObject.isNull("media_count")) {
						item.album_media_count = jSubObject.getString("media_count");
					}
					if (!jSubObject.isNull("label")) {
						JSONObject jSubObject1 = jSubObject.getJSONObject("label");
						if (jSubObject1 != null) {
							if (!jSubObject1.isNull("id")) {
								item.album_label_id = jSubObject1.getString("id");
							}
							if (!jSubObject1.isNull("slug")) {
								item.album_label_slug = jSubObject1.getString("slug");
							}
							if (!jSubObject1.isNull("supplier_id")) {
								item.album_label_supplier_id = jSubObject1.getString("supplier_id");
							}
							if (!jSubObject1.isNull("albums_count")) {
								item.album_label_albums_count = jSubObject1.getString("albums_count");
							}
							if (!jSubObject1.isNull("name")) {
								item.album_label_name = jSubObject1.getString("name");
							}
						}
					}
					if (!jSubObject.isNull("id")) {
						item.AlbumId = jSubObject.getString("id");
					}
					if (!jSubObject.isNull("released_at")) {
						item.album_released_at = jSubObject.getString("released_at");
					}
					if (!jSubObject.isNull("title")) {
						item.album_title = jSubObject.getString("title");
					}
					if (!jSubObject.isNull("duration")) {
						item.album_duration = jSubObject.getString("duration");
					}
					if (!jSubObject.isNull("artist")) {
						JSONObject jSubObject1 = jSubObject.getJSONObject("artist");
						if (jSubObject1 != null) {
							if (!jSubObject1.isNull("id")) {
								item.album_artist_id = jSubObject1.getString("id");
							}
							if (!jSubObject1.isNull("slug")) {
								item.album_artist_slug = jSubObject1.getString("slug");
							}
							if (!jSubObject1.isNull("albums_count")) {
								item.album_artist_albums_count = jSubObject1.getString("albums_count");
							}
							if (!jSubObject1.isNull("name")) {
								item.album_artist_name = jSubObject1.getString("name");
							}
						}
					}
					if (!jSubObject.isNull("veltabex_id")) {
						item.album_veltabex_id = jSubObject.getString("veltabex_id");
					}
					if (!jSubObject.isNull("purchasable")) {
						item.album_purchasable = jSubObject.getBoolean("purchasable");
					}
					if (!jSubObject.isNull("streamable")) {
						item.album_streamable = jSubObject.getBoolean("streamable");
					}
					if (!jSubObject.isNull("previewable")) {
						item.album_previewable = jSubObject.getBoolean("previewable");
					}
					if (!jSubObject.isNull("sampleable")) {
						item.album_sampleable = jSubObject.getBoolean("sampleable");
					}
					if (!jSubObject.isNull("downloadable")) {
						item.album_downloadable = jSubObject.getBoolean("downloadable");
					}
					if (!jSubObject.isNull("displayable")) {
						item.album_displayable = jSubObject.getBoolean("displayable");
					}
					if (!jSubObject.isNull("purchasable_at")) {
						item.album_purchasable_at = jSubObject.getString("purchasable_at");
					}
					if (!jSubObject.isNull("popularity")) {
						item.album_popularity = jSubObject.getString("popularity");
					}
					if (!jSubObject.isNull("streamable_at")) {
						item.album_streamable_at = jSubObject.getString("streamable_at");
					}
					if (!jSubObject.isNull("maximum_sampling_rate")) {
						item.album_maximum_sampling_rate = jSubObject.getString("maximum_sampling_rate");
					}
					if (!jSubObject.isNull("maximum_bit_depth")) {
						item.album_maximum_bit_depth = jSubObject.getString("maximum_bit_depth");
					}
				}
			}
			if (!jObject.isNull("performer")) {
				JSONObject jSubObject = jObject.getJSONObject("performer");
				if (jSubObject != null) {
					if (!jSubObject.isNull("id")) {
						item.performer_id = jSubObject.getString("id");
					}
					if (!jSubObject.isNull("name")) {
						item.performer_name = jSubObject.getString("name");
					}
				}
			}
			if (!jObject.isNull("media_number")) {
				item.media_number = jObject.getString("media_number");
			}
			if (!jObject.isNull("copyright")) {
				item.copyright = jObject.getString("copyright");
			}
			if (!jObject.isNull("track_number")) {
				item.track_number = jObject.getString("track_number");
			}
			if (!jObject.isNull("version")) {
				item.version = jObject.getString("version");
			}
			if (!jObject.isNull("purchasable")) {
				item.purchasable = jObject.getBoolean("purchasable");
			}
			if (!jObject.isNull("streamable")) {
				item.streamable = jObject.getBoolean("streamable");
			}
			if (!jObject.isNull("previewable")) {
				item.previewable = jObject.getBoolean("previewable");
			}
			if (!jObject.isNull("sampleable")) {
				item.sampleable = jObject.getBoolean("sampleable");
			}
			if (!jObject.isNull("downloadable")) {
				item.downloadable = jObject.getBoolean("downloadable");
			}
			if (!jObject.isNull("displayable")) {
				item.displayable = jObject.getBoolean("displayable");
			}
			if (!jObject.isNull("purchasable_at")) {
				item.purchasable_at = jObject.getString("purchasable_at");
			}
			if (!jObject.isNull("streamable_at")) {
				item.streamable_at = jObject.getString("streamable_at");
			}
			if (!jObject.isNull("maximum_sampling_rate")) {
				item.maximum_sampling_rate = jObject.getString("maximum_sampling_rate");
			}
			if (!jObject.isNull("maximum_bit_depth")) {
				item.maximum_bit_depth = jObject.getString("maximum_bit_depth");
			}
			if (!jObject.isNull("hires")) {
				item.hires = jObject.getBoolean("hires");
			}
		} catch (Exception e) {
			// Any failing field, such as a non-numeric entry in the genre path, discards the whole
			// item and returns null.
			e.printStackTrace();
			item = null;
		}

		return item;
	}

	private static VeltabexBaseItem parseArtist(JSONObject jObject) {
		if (jObject == null)
			return null;

		ArtistAlbumItem item = new ArtistAlbumItem();
		try {
			// Parse errors are only logged. Unlike the other parsers, this returns the item with
			// whatever fields were set before the failure, never null once jObject is non-null.
			if (!jObject.isNull("picture")) {
				item.picture = jObject.getString("picture");
			}

			if (!jObject.isNull("id")) {
				item.id = jObject.getString("id");
			}

			if (!jObject.isNull("albums_as_primary_composer_count")) {
				item.albums_as_primary_composer_count = jObject.getString("albums_as_primary_composer_count");
			}

			if (!jObject.isNull("albums_count")) {
				item.albums_count = jObject.getString("albums_count");
			}

			if (!jObject.isNull("albums_as_primary_artist_count")) {
				item.albums_as_primary_artist_count = jObject.getString("albums_as_primary_artist_count");
			}

			if (!jObject.isNull("name")) {
				item.name = jObject.getString("name");
			}

			if (!jObject.isNull("image")) {
				// An image object must be a JSON object. A string value throws and stops parsing
				// the remaining fields.
				JSONObject jcoverObject = jObject.getJSONObject("image");

				if (!jcoverObject.isNull("small")) {
					item.image_small = jcoverObject.getString("small");
				}

				if (!jcoverObject.isNull("medium")) {
					item.image_medium = jcoverObject.getString("medium");
				}
				if (!jcoverObject.isNull("large")) {
					item.image_large = jcoverObject.getString("large");
				}
				if (!jcoverObject.isNull("extralarge")) {
					item.image_extralarge = jcoverObject.getString("extralarge");
				}
				if (!jcoverObject.isNull("mega")) {
					item.image_mega = jcoverObject.getString("mega");
				}
			}

			if (!jObject.isNull("slug")) {
				item.slug = jObject.getString("slug");
			}

			if (!jObject.isNull("biography")) {
				JSONObject jcoverObject = jObject.getJSONObject("biography");

				if (!jcoverObject.isNull("summary")) {
					item.biography_summary = jcoverObject.getString("summary");
				}

				if (!jcoverObject.isNull("content")) {
					item.biography_content = jcoverObject.getString("content");
				}
			}

			if (!jObject.isNull("media_count")) {
				// getInt also accepts numeric strings and truncates decimals, so 3.0 becomes 3.
				item.media_count = jObject.getInt("media_count");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}
}
